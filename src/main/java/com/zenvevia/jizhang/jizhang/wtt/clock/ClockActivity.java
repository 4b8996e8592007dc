/*
 * Runs a clock-in screen. bindViews registers this activity as click listener for seven views, and
 * onClick opens a time-picker dialog, one of two dialog fragments, or one of three other
 * activities, chosen by the clicked view's id. A two-part table is fed by a left and a right
 * adapter that receive the same row list, so the rows on both sides line up. Data flows from
 * loadPage to showPage: loadPage builds the entries and stops the pull-to-refresh indicator, then
 * showPage turns each entry into a TextStyle and replaces or appends the adapters' items. The
 * pageIndex field is shared by the pull-down and pull-up callbacks; showPage raises it and a
 * header refresh resets it.
 */
package com.zenvevia.jizhang.jizhang.wtt.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.activity.AttendanceSettingsActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.PunchtheclockActivity;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.contrarywind.view.WheelView;
import com.zenvevia.jizhang.jizhang.utils_.SyncHorizontalScrollView;
import com.zenvevia.jizhang.jizhang.wtt.widget.pullrefresh.AbPullToRefreshView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.list.holder.BaseListAdapter;
import app.ui.list.holder.ListViewHolder;
import app.attendance.dialog.CardApplicationDialogFragment;
import app.attendance.dialog.FieldPunchDialogFragment;
import app.model.message.MessageInfo;
import app.model.message.TextStyle;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import app.table.TableModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity for the clock-in screen. onCreate sets the layout and binds its rows' click listeners
 * and the table's views (bindViews). setupAdapters and then init fill the table from those views;
 * onCreate does not call them.
 */
public class ClockActivity extends AppCompatActivity implements View.OnClickListener {

    public InterceptTouchConstrainLayout interceptTouchLayout;

    public LinearLayout clockInSettingsLayout;
    public LinearLayout attendancePersonnelLayout, backToBottomLayout;
    public ConstraintLayout clockLayout;
    public LinearLayout attendanceSettingsLayout;
    public LinearLayout cardApplicationLayout;
    public Context context;
    public Intent intent;
    public TextView titleTextView;
    public LinearLayout tableLayout;
    public TextView fieldPunchButton;
    public ListView leftListView;
    public ListView rightListView;
    public AbPullToRefreshView pullToRefreshView;
    public BaseListAdapter<TextStyle> leftAdapter;
    public BaseListAdapter<TextStyle> rightAdapter;
    public SyncHorizontalScrollView leftScrollView;
    public SyncHorizontalScrollView rightScrollView;
    /**
     * Holds seven copies of one placeholder string once initData has run.
     */
    public ArrayList<String> placeholderList;
    /**
     * Title views found by initTableTitleViews, keyed by resource id, so putting the same id again
     * overwrites the earlier entry instead of adding one.
     */
    public SparseArray<TextView> tableTitleViews;
    /**
     * Count of pages shown: showPage adds one after each non-empty page, a header refresh sets it
     * back to 0, and a footer load passes its current value to loadPage.
     */
    public int pageIndex = 0;
    /**
     * Runs the delayed reloads that the pull-to-refresh callbacks in setListeners schedule.
     */
    public TableModel refreshHandler = new TableModel();
    /**
     * Range and initial selection for the time picker; all three are rebuilt each time the
     * clock-in settings row is clicked.
     */
    public Calendar startDate;
    public Calendar endDate;
    public Calendar selectedDate;
    public TimePickerView timePicker;
    /**
     * The three option views from the picker's custom layout; their click handlers style them as a
     * single-choice group with one highlighted at a time.
     */
    public TextView meaterTextView;
    public TextView fiveMeaterTextView;
    public TextView thoundMeaterTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById searches the inflated
        // content view.
        setContentView(R.layout.activity_clock);
        bindViews();
    }

    private void initData() {
        // 初始化数据
        placeholderList = new ArrayList<>();
        // Replaces any earlier list with seven identical entries.
        for (int i = 0; i < 7; i++) {
            placeholderList.add("数据");
        }


    }

    /**
     * Looks up each title view's id by field name through reflection on R.id, finds the view, and
     * stores it under that id.
     */
    private void initTableTitleViews() {
        tableTitleViews = new SparseArray<TextView>();
        for (int i = 0; i <= 20; i++) {
            try {
                // The R.id instance passed to getInt is ignored, because reflection on a static
                // field does not read the object argument.
                int titleViewID = R.id.class.getField("tv_table_title_" + 0).getInt(new R.id());
                TextView titleView = findViewById(titleViewID);
                tableTitleViews.put(titleViewID, titleView);

            } catch (Exception e) {
                // A name with no matching field throws NoSuchFieldException; it is printed and the
                // loop goes on with the next iteration.
                e.printStackTrace();

            }
        }
    }

    /**
     * Finds the header rows and table views, then makes this activity the click listener of seven
     * of them; onClick tells them apart by view id.
     */
    private void bindViews() {
        clockInSettingsLayout = findViewById(R.id.clock_in_settings);
        attendancePersonnelLayout = findViewById(R.id.linear_attendance_personnel);
        backToBottomLayout = findViewById(R.id.icon_back_to_bottom);
        clockLayout = findViewById(R.id.linear_clock);
        attendanceSettingsLayout = findViewById(R.id.linear_attendance_settings);
        cardApplicationLayout = findViewById(R.id.linear_card_application);
        fieldPunchButton = findViewById(R.id.btn_field_punch);
        // The two list views and the refresh container are used later by setupAdapters,
        // setListeners and loadPage without null checks, so this method must run first.
        leftListView = findViewById(R.id.clock_left_list);
        rightListView = findViewById(R.id.clock_right_list);
        pullToRefreshView = findViewById(R.id.clock_pull_refresh);


        clockInSettingsLayout.setOnClickListener(this);
        clockLayout.setOnClickListener(this);
        attendanceSettingsLayout.setOnClickListener(this);
        fieldPunchButton.setOnClickListener(this);
        cardApplicationLayout.setOnClickListener(this);
        attendancePersonnelLayout.setOnClickListener(this);
        backToBottomLayout.setOnClickListener(this);

    }


    /**
     * Must run after setupAdapters: loadData reaches showPage through loadPage, and showPage calls
     * setItems on both adapters, which are null until setupAdapters creates them.
     */
    public void init() {
        context = this.getApplicationContext();
        // 设置listview
        setListeners();
        loadData();
    }

    /**
     * Creates the two adapters and attaches them to the list views from bindViews; the left one
     * shows each row's title and the right one shows fifteen other fields of the same TextStyle.
     */
    public void setupAdapters() {
        context = this.getApplicationContext();
        // 初始化左侧适配器
        leftAdapter = new BaseListAdapter<TextStyle>(context, R.layout.table_left_item) {
            @Override
            public void bindView(ListViewHolder holder, TextStyle item, int position) {
                // The left cell shows only the title, so a row is identified on the left and
                // described on the right.
                TextView tvTableContentItemLeft = holder.getView(R.id.tv_table_content_item_left);
                tvTableContentItemLeft.setText(item.getTitle());

            }
        };

        // 初始化右侧适配器
        rightAdapter = new BaseListAdapter<TextStyle>(context, R.layout.table_right_item) {
            @Override
            public void bindView(ListViewHolder holder, TextStyle item, int position) {
                // Cells are fetched by id; the visibility loop below then walks the first fifteen
                // children of the row's root, which requires that root to be a LinearLayout with
                // at least fifteen children, otherwise the cast or getChildAt(i) fails.
                TextView subtitleText = holder.getView(R.id.tv_table_content_right_item0);
                TextView keywordText = holder.getView(R.id.tv_table_content_right_item1);
                TextView noteText = holder.getView(R.id.tv_table_content_right_item2);
                TextView extraText = holder.getView(R.id.tv_table_content_right_item3);
                TextView footerText = holder.getView(R.id.tv_table_content_right_item4);
                TextView badgeText = holder.getView(R.id.tv_table_content_right_item5);
                TextView flagText = holder.getView(R.id.tv_table_content_right_item6);
                TextView markText = holder.getView(R.id.tv_table_content_right_item7);
                TextView stampText = holder.getView(R.id.tv_table_content_right_item8);
                TextView sealText = holder.getView(R.id.tv_table_content_right_item9);
                TextView hintText = holder.getView(R.id.tv_table_content_right_item10);
                TextView prefixText = holder.getView(R.id.tv_table_content_right_item11);
                TextView suffixText = holder.getView(R.id.tv_table_content_right_item12);
                TextView captionText = holder.getView(R.id.tv_table_content_right_item13);
                TextView tipText = holder.getView(R.id.tv_table_content_right_item14);


                // 设置文本内容
                subtitleText.setText(item.getSubtitle());
                keywordText.setText(item.getKeyword());
                noteText.setText(item.getNote());
                extraText.setText(item.getExtra());
                footerText.setText(item.getFooter());
                badgeText.setText(item.getBadge());
                flagText.setText(item.getFlag());
                markText.setText(item.getMark());
                stampText.setText(item.getStamp());
                sealText.setText(item.getSeal());
                hintText.setText(item.getHint());
                prefixText.setText(item.getPrefix());
                suffixText.setText(item.getSuffix());
                captionText.setText(item.getCaption());
                tipText.setText(item.getTip());


                // 应用字体颜色
                item.applyTextColor(subtitleText, item.getSubtitle());
                // Only four of the fifteen cells go through applyTextColor, each paired with its
                // own text.
                item.applyTextColor(badgeText, item.getBadge());
                item.applyTextColor(hintText, item.getHint());
                item.applyTextColor(tipText, item.getTip());

                // 设置可见性
                for (int i = 0; i < 15; i++) {
                    ((LinearLayout) holder.getRootView()).getChildAt(i).setVisibility(View.VISIBLE);
                }

            }
        };

        // leftListView and rightListView are assigned by bindViews.
        leftListView.setAdapter(leftAdapter);
        // showPage later hands both adapters the same list, which keeps the left and right rows at
        // the same positions.
        rightListView.setAdapter(rightAdapter);
    }

    public void loadData() {

        // Flag 1 makes the first load a refresh, so any existing items are replaced instead of
        // appended.
        loadPage(0, 1);
    }

    /**
     * Sets up pull-down and pull-up: each callback passes a Runnable to refreshHandler.runDelayed
     * with a delay argument of 1000, and the Runnable reloads through loadPage.
     */
    public void setListeners() {
        // 列表刷新和加载监听
        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // 刷新逻辑
                refreshHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before loading so that showPage's increment leaves pageIndex at 1
                        // after a refresh; for example, after the first load and two footer loads
                        // it is 3, and a pull-down sets it to 0 and then 1.
                        pageIndex = 0;
                        loadPage(pageIndex, 1);
                    }
                }, 1000);
            }
        });

        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // 加载更多逻辑
                refreshHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Flag 2 makes showPage append, and the current pageIndex is passed as the
                        // page number.
                        loadPage(pageIndex, 2);
                    }
                }, 1000);
            }
        });

        // 点击事件监听
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every case matches a view registered in bindViews; a registered id with no case does
        // nothing when clicked.
        switch (v.getId()) {
            case R.id.clock_in_settings: // 打卡设置
                // A new picker is built on each click with the current time as the initial
                // selection; Calendar months are zero-based, so each month argument below is one
                // less than the calendar month it selects.
                selectedDate = Calendar.getInstance();
                startDate = Calendar.getInstance();
                startDate.set(2014, 1, 23);
                endDate = Calendar.getInstance();
                endDate.set(2027, 2, 28);

                // Six minute values in steps of ten, passed to setMinuteList below.
                ArrayList<String> list = new ArrayList<>();
                list.add("00");
                list.add("10");
                list.add("20");
                list.add("30");
                list.add("40");
                list.add("50");

                // The type flags turn on only the fourth and fifth of six wheels, the pair that
                // the labels below separate with ':', so the picker shows a time of day rather
                // than a date.
                timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                    }
                }).setDividerColor(getResources().getColor(R.color.bg_gray_dbdbdb))  // 分割线
                        .setTextColorCenter(getResources().getColor(R.color.text_blue_4C8AFC))
                        .setLineSpacingMultiplier(2.0f)
                        .setDate(selectedDate)
                        .setDividerType(WheelView.DividerType.WRAP)
                        .setItemVisibleCount(3)
                        .setRangDate(startDate, endDate)
                        .setLayoutRes(R.layout.dialog_clock_in_settings, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                // The three fields are assigned one after another, but each click
                                // handler reads all three only when clicked, and by then
                                // customLayout has assigned them all.
                                meaterTextView = v.findViewById(R.id.tv_meater);
                                meaterTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Selecting this option gives it a blue outline and blue
                                        // text and gives the other two a gray background and dark
                                        // text.
                                        meaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                                        meaterTextView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                                        fiveMeaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_6));
                                        fiveMeaterTextView.setTextColor(getResources().getColor(R.color.black_262626));
                                        thoundMeaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_6));
                                        thoundMeaterTextView.setTextColor(getResources().getColor(R.color.black_262626));

                                    }
                                });
                                fiveMeaterTextView = v.findViewById(R.id.tv_five_meater);
                                fiveMeaterTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same single-choice styling as the first option, with
                                        // this view highlighted.
                                        fiveMeaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                                        fiveMeaterTextView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                                        meaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_6));
                                        meaterTextView.setTextColor(getResources().getColor(R.color.black_262626));
                                        thoundMeaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_6));
                                        thoundMeaterTextView.setTextColor(getResources().getColor(R.color.black_262626));
                                    }
                                });
                                thoundMeaterTextView = v.findViewById(R.id.tv_thound_meater);
                                thoundMeaterTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same styling again, with the third option highlighted.
                                        thoundMeaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_blue_corner_stroke));
                                        thoundMeaterTextView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                                        meaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_6));
                                        meaterTextView.setTextColor(getResources().getColor(R.color.black_262626));
                                        fiveMeaterTextView.setBackground(getResources().getDrawable(R.drawable.shape_gray_corner_6));
                                        fiveMeaterTextView.setTextColor(getResources().getColor(R.color.black_262626));
                                    }
                                });

                            }
                        })
                        .setContentTextSize(18)
                        .setType(new boolean[]{false, false, false, true, true, false})

                        .setLabel("年", "-", "", ":", "", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setMinuteList(list)
                        .setTextXOffset(0, 0, 0, 0, 0, 0)
                        .isCenterLabel(false)
                        .build();
                timePicker.show();
                break;

            case R.id.linear_card_application: // 补卡申请
                // Each dialog fragment is shown through the support fragment manager with its own
                // tag string.
                new CardApplicationDialogFragment().show(ClockActivity.this.getSupportFragmentManager(), "补卡申请");
                break;
            case R.id.btn_field_punch: //  外勤打卡
                // The button is set to green before its dialog opens, and nothing in this method
                // sets it back.
                fieldPunchButton.setBackgroundColor(getResources().getColor(R.color.green));
                new FieldPunchDialogFragment().show(ClockActivity.this.getSupportFragmentManager(), "外勤打卡");
                break;
            case R.id.linear_clock: //  上下班打卡
                // The clock row opens ClockInSettingsActivity; the clock-in settings row opens the
                // picker above instead.
                startActivity(new Intent(ClockActivity.this, ClockInSettingsActivity.class));
                break;
            case R.id.linear_attendance_settings: // 考勤设置
                startActivity(new Intent(ClockActivity.this, AttendanceSettingsActivity.class));
                break;
            case R.id.linear_attendance_personnel: // 考勤人员
                startActivity(new Intent(ClockActivity.this, PunchtheclockActivity.class));
                break;


        }
    }


    /**
     * 分页加载数据
     *
     * @param pageIndex 页码
     * @param flag      1：刷新
     *                  2：加载更多
     */
    public void loadPage(final int pageIndex, final int flag) {
        // The list is made of six fixed entries whatever page number is passed, so every refresh
        // or footer load produces the same rows.
        final List<MessageInfo> messages = new ArrayList<MessageInfo>();
        messages.add(new MessageInfo("王小明"));
        messages.add(new MessageInfo("赵丽"));
        messages.add(new MessageInfo("陈志强"));
        messages.add(new MessageInfo("孙伟"));
        messages.add(new MessageInfo("周洋"));
        messages.add(new MessageInfo("陈志强"));


        // The indicator stops before showPage runs; flag 1 ends the header refresh and any other
        // flag ends the footer load.
        if (flag == 1) {
            pullToRefreshView.onHeaderRefreshFinish();
        } else {
            pullToRefreshView.onFooterLoadFinish();
        }

        // flag is passed on unchanged so that showPage can decide between replacing and appending.
        showPage(messages, flag);
    }

    /**
     * 加载数据
     *
     * @param messages 消息列表
     * @param flag     1：刷新
     *                 2：加载更多
     */
    private void showPage(List<MessageInfo> messages, int flag) {

        // An empty page leaves pageIndex unchanged; on a refresh it clears both adapters, and on a
        // footer load it leaves the list as it is.
        if (messages.size() > 0) {
            List<TextStyle> recList = new ArrayList<>();

            for (int i = 0; i < messages.size(); i++) {
                MessageInfo messageInfo = messages.get(i);
                // 这里根据实际数据源来填充字段
                TextStyle item = new TextStyle();
                // Label and title are copied as they are, while every other field goes through +
                // "", which turns a null into the text "null" instead of passing null to the
                // setter.
                item.setLabel(messageInfo.getPublisher());
                item.setTitle(messageInfo.getTitle());
                item.setSubtitle(messageInfo.getPublisher() + "");
                item.setKeyword(messageInfo.getUrl() + "");
                item.setNote(messageInfo.getIsbn() + "");
                item.setExtra(messageInfo.getAuthor() + "");
                item.setFooter(messageInfo.getTag() + "");
                item.setBadge(messageInfo.getLabel() + "");
                item.setFlag(messageInfo.getSourceUrl() + "");
                item.setMark(messageInfo.getSourceAuthor() + "");
                item.setStamp(messageInfo.getRef() + "");
                item.setSeal(messageInfo.getKey() + "");
                item.setHint(messageInfo.getCode() + "");
                item.setPrefix(messageInfo.getState() + "");
                item.setSuffix(messageInfo.getCoverUrl() + "");
                item.setCaption(messageInfo.getStatus() + "");
                item.setTip(messageInfo.getLink() + "");

                recList.add(item);
            }

            // Flag 2 appends; any other flag, including 1, replaces the adapters' items.
            boolean append = (flag == 2);

            // 列表刷新
            leftAdapter.setItems(recList, append);
            rightAdapter.setItems(recList, append);

            // This raises the pageIndex field, not loadPage's parameter of the same name, because
            // showPage has no such parameter.
            pageIndex++;
            recList.clear();

        } else {
            if (flag == 1) {
                leftAdapter.clearItems(true);
                rightAdapter.clearItems(true);
            }

        }


    }

}
