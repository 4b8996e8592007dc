/*
 * Attendance screen fragment. It inflates its layout, then in onViewCreated builds a month
 * calendar whose marked days come from a server request, plus a grid of name and record lists
 * under a date header, and a set of action rows. Two pairs of views are kept in step by mirroring
 * scroll positions or deltas, and shared boolean flags decide which side may push the other, so a
 * mirrored scroll does not echo back. Two HTTP callbacks parse JSON with Gson and change views
 * only through runOnUiThread. A pair of ListViews forms a split table; it needs initViews, then
 * setupTables, before loadData runs. Taps on the screen and on its long-click menu all go through
 * one onClick switch on the view id.
 */
package app.clock.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.calendar_view.CalendarView;
import com.zenvevia.jizhang.jizhang.tool.activity.AttendanceSettingsActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.ClockSetActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.PunchtheclockActivity;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyHorizontalScrollView;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.SyncHorizontalScrollView;
import com.zenvevia.jizhang.jizhang.wtt.widget.pullrefresh.AbPullToRefreshView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.salary.BaseFragment;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter3.MonthRecordAdapter;
import app.util.ApiEndpoints;
import app.util.HttpUtils;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.tool.bean.OneMonthBean;
import com.zenvevia.jizhang.jizhang.tool.bean.UserAttendanceOneDay;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.jetbrains.annotations.NotNull;
import java.io.IOException;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.UserPrefs;
import app.ui.list.holder.BaseListAdapter;
import app.ui.list.holder.ListViewHolder;
import app.model.message.MessageInfo;
import app.model.message.TextStyle;
import app.recycler2.CalendarDay;
import app.table.TableModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click and long-click listener for its own views and also for rows inside the dialogs
 * it builds.
 */
public class ClockFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Keeps the default layoutId and leaves maskEnabled false, so onViewCreated shows the
     * first-run long-click tips instead of the mask.
     */
    public ClockFragment(){
    }

    /**
     * Field initializers run before this body, so layoutRes replaces the default activity_clock
     * layout and the mask is turned on; parentTouchLayout stays null on this path.
     */
    public ClockFragment(int layoutRes){
        this.layoutId = layoutRes;
        this.maskEnabled = true;
    }




    public TextView topTitle;
    public View settingsButton;
    public View cardRow;
    public View settingsRow;
    public View clockLayout;
    public View personnelRow;

    public InterceptTouchConstrainLayout parentTouchLayout;
    public InterceptTouchConstrainLayout interceptLayout;
    public View rootView;
    public View nwGroup;
    public CircleTextImage nwImage;
    public RecyclerView clockRecycler;
    public RecyclerView nameRecycler;
    public AlertDialog cardDialog;
    public ItemAdapter recordAdapter;

    public ItemAdapter titleAdapter;
    public ItemAdapter nameAdapter;
    public MyHorizontalScrollView myScroll;
    public RecyclerView titleRecycler;
    public HorizontalScrollView titleScroll;
    // Flags that let one scroll view mirror the other only while the user is not touching the target
    public boolean syncTitleScroll=true;
    public List<String> nameList;
    public int scrollState=0;

    /**
     * syncNameScroll lets the name list pass its deltas to the record list, syncClockScroll the
     * reverse; syncMyScroll lets the title header move myScroll.
     */
    public boolean syncNameScroll =true;
    public boolean syncClockScroll =true;
    public boolean syncMyScroll =true;

    public TextView punchButton;
    public Intent settingsIntent;
    public ArrayList<String>dataList;
    /**
     * Counts fillTables calls that had at least one row; empty results leave it unchanged.
     */
    public int refreshCount=0;
    /**
     * View-type codes handed to ItemAdapter together with each list: TYPE_TITLE for the date
     * header, TYPE_NAME for names, TYPE_RECORD for records.
     */
    public static final int TYPE_HEADER=96;
    public static final int TYPE_TITLE=97;
    public static final int TYPE_NAME=95;
    public static final int TYPE_RECORD=89;
    /**
     * Keyed by view resource id and filled by loadTitleViews.
     */
    public SparseArray<TextView> titleViews;
    public LinearLayout headerLayout;
    public TextView headerText;
    public VerticalScrollConstrainLayout personInfoLayout;
    public static final int TYPE_EXTRA=970;
    public CalendarView calendarView;
    /** The user's month marks (day key to marked day), as the calendar shows them. */
    public Map<String, CalendarDay> monthMarks;

    public ListView leftList;
    public ListView rightList;
    public BaseListAdapter<TextStyle>leftAdapter;
    public BaseListAdapter<TextStyle>rightAdapter;
    public SyncHorizontalScrollView leftScroll;
    public SyncHorizontalScrollView rightScroll;
    public AbPullToRefreshView refreshView;
    public TableModel tableModel=new TableModel();
    public String LOG_TAG="jyl_ClockFragment";
    /**
     * Default layout, replaced when the int constructor is used.
     */
    public int layoutId= R.layout.activity_clock;
    /**
     * Set only by the int constructor; onViewCreated uses it to choose between the tap-swallowing
     * mask and the first-run tips.
     */
    public boolean maskEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId,container,false);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Keeps the outer touch layout, which is later handed to myScroll and to the calendar;
     * layoutId keeps its default and the mask stays off.
     */
    public  ClockFragment (InterceptTouchConstrainLayout touchConstrainLayout){
        parentTouchLayout = touchConstrainLayout;
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that methods running after view creation, such as loadTitleViews, can look views
        // up from it.
        rootView=view;
        if(maskEnabled){
            // Registering a listener, even an empty one, makes the mask clickable, so it takes the
            // taps meant for the views beneath it.
            view.findViewById(R.id.mv_clock_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Without the mask, the long-click hint is shown only while UserPrefs reports that the
            // tips have not been seen.
            if(!UserPrefs.isNotFirstTips(getContext())){
                DialogUtils.showLongClickTips(getActivity());
            }
        }
        // The calendar is set up and its month request is sent before initViews; the response may
        // arrive later, and it only touches calendarView and monthMarks.
        initCalendar(view);
        initViews(view);
    }



    /**
     * Reloads the split table as a pull-down refresh (mode 1). It uses refreshView and both table
     * adapters, so initViews and setupTables must have run first.
     */
    public void refreshData(){
        loadData(0,1);
    }

    /**
     * Mode 1 ends the header refresh; any other mode ends the footer load. The rows are six fixed
     * MessageInfo entries built here.
     */
    public void loadData(int offset,int mode){
        List<MessageInfo> messageInfoList=new ArrayList<>();
        messageInfoList.add(new MessageInfo("姓名"));
        messageInfoList.add(new MessageInfo("姓名"));
        messageInfoList.add(new MessageInfo("姓名"));
        messageInfoList.add(new MessageInfo("姓名"));
        messageInfoList.add(new MessageInfo("姓名"));
        messageInfoList.add(new MessageInfo("姓名"));
        if(mode==1){
            refreshView.onHeaderRefreshFinish();
        }else {
            refreshView.onFooterLoadFinish();
        }
        fillTables(messageInfoList,mode);
    }




    /**
     * Turns each MessageInfo into one TextStyle that holds its display strings, and gives the same
     * list to both adapters, so left and right rows match by position.
     */
    private void fillTables(List<MessageInfo> tableData, int mode){
        if(tableData.size()>0){
            List<TextStyle>textStyleList=new ArrayList<>();
            for (int i = 0; i < tableData.size(); i++) {
                MessageInfo messageInfo = tableData.get(i);
                TextStyle textStyle=new TextStyle();
                // Label and title are passed as they come; every later field is built with +"", so
                // a null getter result shows as the string "null".
                textStyle.setLabel(messageInfo.getPublisher());
                textStyle.setTitle(messageInfo.getTitle());
                textStyle.setSubtitle(messageInfo.getPublisher()+"");
                textStyle.setKeyword(messageInfo.getAuthor()+"");
                textStyle.setNote(messageInfo.getIsbn()+"");
                textStyle.setExtra(messageInfo.getLabel()+"");
                textStyle.setFooter(messageInfo.getTag()+"");

                textStyle.setBadge(messageInfo.getSourceAuthor()+"");
                textStyle.setFlag(messageInfo.getLanguage()+"");
                textStyle.setMark(messageInfo.getSourceUrl()+"");
                textStyle.setStamp(messageInfo.getRef()+"");
                textStyle.setSeal(messageInfo.getKey()+"");

                textStyle.setHint(messageInfo.getCode()+"");

                textStyle.setPrefix(messageInfo.getState()+"");
                textStyle.setSuffix(messageInfo.getCoverUrl()+"");
                textStyle.setCaption(messageInfo.getStatus()+"");

                textStyle.setTip(messageInfo.getLink()+"");
                textStyleList.add(textStyle);
            }
            // The second argument is true only for mode 2; a refresh (mode 1) passes false.
            leftAdapter.setItems(textStyleList,mode==2);
            rightAdapter.setItems(textStyleList,mode==2);
            refreshCount++;
            textStyleList.clear();
        }else {
            // An empty result clears both lists only on a refresh (mode 1); after an empty footer
            // load the current rows stay.
            if(mode==1){
                leftAdapter.clearItems(true);
                rightAdapter.clearItems(true);
            }
        }
    }

    /**
     * Creates the two table adapters and binds them to leftList and rightList, so it needs
     * initViews to have found those lists; fillTables needs it to have run.
     */
    public void setupTables(){
        // The fixed left column shows only each row's title.
        leftAdapter = new BaseListAdapter<TextStyle>(getContext(), R.layout.table_left_item) {
            @Override
            public void bindView(ListViewHolder holder, TextStyle obj, int position) {
                ((TextView) holder.getView(R.id.tv_table_content_item_left)).setText(obj.getTitle());
            }

        };
        rightAdapter = new BaseListAdapter<TextStyle>(getContext(),R.layout.table_right_item) {
            @Override
            public void bindView(ListViewHolder holder, TextStyle obj, int position) {
                // Columns 0 to 14 take, in order, subtitle through tip; applyTextColor is called
                // only for columns 0, 5, 10 and 14, each with the text it shows.
                TextView rightItem0 =holder.getView(R.id.tv_table_content_right_item0);
                TextView rightItem1 =holder.getView(R.id.tv_table_content_right_item1);
                TextView rightItem2 =holder.getView(R.id.tv_table_content_right_item2);
                TextView rightItem3 =holder.getView(R.id.tv_table_content_right_item3);
                TextView rightItem4 =holder.getView(R.id.tv_table_content_right_item4);
                TextView rightItem5 =holder.getView(R.id.tv_table_content_right_item5);
                TextView rightItem6 =holder.getView(R.id.tv_table_content_right_item6);
                TextView rightItem7 =holder.getView(R.id.tv_table_content_right_item7);
                TextView rightItem8 =holder.getView(R.id.tv_table_content_right_item8);
                TextView rightItem9 =holder.getView(R.id.tv_table_content_right_item9);
                TextView rightItem10 =holder.getView(R.id.tv_table_content_right_item10);
                TextView rightItem11 =holder.getView(R.id.tv_table_content_right_item11);
                TextView rightItem12 =holder.getView(R.id.tv_table_content_right_item12);
                TextView rightItem13 =holder.getView(R.id.tv_table_content_right_item13);
                TextView rightItem14 =holder.getView(R.id.tv_table_content_right_item14);

                rightItem0.setText(obj.getSubtitle());
                rightItem1.setText(obj.getKeyword());
                rightItem2.setText(obj.getNote());
                rightItem3.setText(obj.getExtra());
                rightItem4.setText(obj.getFooter());

                rightItem5.setText(obj.getBadge());
                rightItem6.setText(obj.getFlag());
                rightItem7.setText(obj.getMark());
                rightItem8.setText(obj.getStamp());
                rightItem9.setText(obj.getSeal());

                rightItem10.setText(obj.getHint());
                rightItem11.setText(obj.getPrefix());
                rightItem12.setText(obj.getSuffix());
                rightItem13.setText(obj.getCaption());
                rightItem14.setText(obj.getTip());

                obj.applyTextColor(rightItem0, obj.getSubtitle());

                obj.applyTextColor(rightItem5,obj.getBadge());
                obj.applyTextColor(rightItem10,obj.getHint());
                obj.applyTextColor(rightItem14,obj.getTip());

                // Expects the row root to be a LinearLayout with at least 15 children. Each bind
                // makes the first 15 visible again, which undoes any hidden state on a reused row.
                for (int i = 0; i < 15; i++) {
                    ((LinearLayout)holder.getRootView()).getChildAt(i).setVisibility(View.VISIBLE);
                }
            }

        };
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
    }





    /**
     * Fills dataList with seven copies of the same placeholder text.
     */
    private void initDataList(){
        dataList=new ArrayList<>();
        for(int i=0;i<7;i++){
            dataList.add("数据");
        }
    }
    /**
     * Each of the 21 passes resolves an id by reflection on R.id and stores the matching view
     * under that id, or null when rootView lacks it; a reflection failure is printed and that pass
     * is skipped.
     */
    private void loadTitleViews() {
        titleViews=new SparseArray<>();
        for(int i = 0; i<=20; i++){
            try {
                Field field = R.id.class.getField("tv_table_title_0");
                int id=field.getInt(new R.id());

                TextView textView= rootView.findViewById(id);
                titleViews.put(id,textView);
            } catch (Exception e ) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Looks up every view in the inflated layout, wires both scroll-sync pairs, fills the date
     * header, name and record lists with placeholders, and registers this fragment for clicks.
     */
    private void initViews(View view){
        titleScroll=view.findViewById(R.id.clock_title_scroll);
        myScroll=view.findViewById(R.id.clock_myh_scroll);
        // setParentView receives null when the fragment was not built with the touch-layout
        // constructor.
        if(myScroll!=null) {
            myScroll.setParentView(parentTouchLayout);
            myScroll.setOnLongClickListener(this);

        }
        // View.setOnScrollChangeListener exists only from API 23 (M). On older devices neither
        // direction of the header sync is installed, though myScroll's touch listener below is
        // still set.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            titleScroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the header is dragged, it pushes myScroll, and myScroll's resulting
                    // scroll events are kept from pushing it back; returning false leaves the
                    // touch to the scroll view itself.
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        syncMyScroll=true;
                        syncTitleScroll=false;

                    } else if(event.getAction()==MotionEvent.ACTION_UP){
                        syncMyScroll=true;
                        syncTitleScroll=true;
                    }

                    return false;
                }
            });
            titleScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Copies the absolute position, so both views end at the same scrollX even if
                    // some change events were skipped.
                    if(syncMyScroll){
                        myScroll.scrollTo(scrollX,scrollY);
                    }
                }
            });
        }



        myScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirror of the header's touch rule: a drag on myScroll lets it move the header,
                // and the header cannot move it back until the finger lifts.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    syncTitleScroll=true;
                    syncMyScroll=false;

                } else if(event.getAction()==MotionEvent.ACTION_UP){
                    syncTitleScroll=true;
                    syncMyScroll=true;
                }

                return false;
            }
        });

        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            myScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Applied only while the header itself is not being dragged.
                    if(syncTitleScroll){
                        titleScroll.scrollTo(scrollX,scrollY);
                    }
                }
            });
        }
       // Horizontal list of clock-in dates from DateUtils, forming the header row above the
       // records.
       titleRecycler =view.findViewById(R.id.clock_title_recycler);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        titleRecycler.setLayoutManager(linearLayoutManager);
        titleAdapter=new ItemAdapter(DateUtils.getClockInDates(),TYPE_TITLE);
        titleRecycler.setAdapter(titleAdapter);

        nameRecycler=view.findViewById(R.id.clock_name_recycler);
        nameRecycler.setOnClickListener(this);
        nameRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle is when the record list may again push its deltas into the name list; an
                // ACTION_UP during a fling leaves that step to this callback.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    syncClockScroll=true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(LOG_TAG, "clock_name_recycler onScrollChange: " +dx+","+scrollState);
                // Relays relative deltas, not positions: a 30 px scroll here asks the record list
                // for the same 30 px through scrollBy.
                if(syncNameScroll){
                    clockRecycler.scrollBy(dx,dy);
                }
            }
        });
        // A touch on the name list stops it from being pushed by the record list's own deltas
        // while the user drags it; both directions are restored once the name list has settled.
        nameRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    syncClockScroll=false;
                    syncNameScroll=true;

                } else if(event.getAction()==MotionEvent.ACTION_UP){
                    // If the finger lifts while the list is still flinging, syncing back stays
                    // off, and the idle callback above turns it on later.
                    syncClockScroll=nameRecycler.getScrollState()==RecyclerView.SCROLL_STATE_IDLE;
                    syncNameScroll=true;
                }

                return false;
            }
        });
        // Twenty placeholder names, shown until today's punches arrive and replace them.
        nameList=new ArrayList<>();
        for(int i=0;i<20;i++){
            nameList.add("姓名");
        }
        nameAdapter=new ItemAdapter(nameList,TYPE_NAME);
        nameRecycler.setAdapter(nameAdapter);

        nwImage=view.findViewById(R.id.clock_nw_img);
        clockRecycler=view.findViewById(R.id.clock_recycler);
        // When the layout has no record list, no record adapter, tap handler or punch request is
        // set up.
        if(clockRecycler!=null){
            clockRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Idle is when the name list may again push its deltas into the record list.
                    if(newState==RecyclerView.SCROLL_STATE_IDLE){
                        syncNameScroll=true;
                    }
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Blocked only while the name list is being touched or is still settling after
                    // a touch.
                    if(syncClockScroll){
                        nameRecycler.scrollBy(dx,dy);
                    }
                }
            });
            clockRecycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        syncNameScroll=false;
                        syncClockScroll=true;

                    } else if(event.getAction()==MotionEvent.ACTION_UP){
                        // Same rule as the name list: syncing back waits for this list to be idle.
                        syncNameScroll=clockRecycler.getScrollState()==RecyclerView.SCROLL_STATE_IDLE;
                        syncClockScroll=true;
                    }

                    return false;
                }
            });
            // Long clicks on the record list are turned off; a tap on it reaches onClick, which
            // has no case for its id and only dismisses the long-click dialog.
            clockRecycler.setLongClickable(false);
            clockRecycler.setOnClickListener(this);

            // Twenty placeholder rows for the record adapter.
            List<String>recordList=new ArrayList<>();
            for(int i=0;i<20;i++){
                recordList.add("1");
            }

            recordAdapter=new ItemAdapter(recordList,TYPE_RECORD);
            // Each record tap builds a fresh person dialog and replaces personInfoLayout. The
            // listener sits on recordAdapter, which loadTodayPunches swaps out once punches load.
            recordAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int position) {
                    personInfoLayout=(VerticalScrollConstrainLayout) DialogUtils.inflateLayout(getContext(), R.layout.clock_person_info);
                    ((TextView)personInfoLayout.findViewById(R.id.cp_info_name)).setText("姓名");
                    personInfoLayout.findViewById(R.id.cp_info_scroll);
                    View scrollTargetView=personInfoLayout.findViewById(R.id.cp_info_scroll);
                    // The dialog is shown with the inner scroll view as its scroll target, and the
                    // layout then keeps a reference to it through setDialog.
                    AlertDialog dialog= DialogUtils.showDialogHeight80(getContext(),personInfoLayout,scrollTargetView);
                    personInfoLayout.setDialog(dialog);
                    CalendarView personCalendar=personInfoLayout.findViewById(R.id.clock_person_info_calendar);
                    // The outer layout scrolls only while the calendar reports its month view
                    // closed (isCloseMonth true); in any other view state scrolling is off.
                    personCalendar.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
                        @Override
                        public void onViewChange(boolean isCloseMonth) {
                            if(isCloseMonth){
                                personInfoLayout.setScrollable(true);
                            } else {
                                personInfoLayout.setScrollable(false);
                            }
                        }
                    });
                    int year = personCalendar.getCurYear ();
                    int month = personCalendar.getCurMonth();
                    personCalendar.getCurDay();

                    // the rows are the user's punches: the user's month marks
                    personCalendar.setSchemeDate(monthMarks);

                }
            });
            clockRecycler.setAdapter(recordAdapter);
            // Sent after the placeholder adapter is attached, so the response's adapter swap
            // replaces it.
            loadTodayPunches();
        }


        punchButton=view.findViewById(R.id.btn_field_punch);

        // The time is read once here; the button label does not change while the screen stays
        // open.
        String time=DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm");
        punchButton.setText("打卡 "+time);
        topTitle=view.findViewById(R.id.clock_in_top);

        // The title is the current month number followed by the month-punch suffix.
        topTitle.setText(DateUtils.getCurrentMonth()+"月打卡");


        settingsButton=view.findViewById(R.id.clock_in_settings);
        personnelRow=view.findViewById(R.id.linear_attendance_personnel);
        clockLayout=view.findViewById(R.id.linear_clock);
        settingsRow=view.findViewById(R.id.linear_attendance_settings);
        cardRow=view.findViewById(R.id.linear_card_application);
        leftList=view.findViewById(R.id.clock_left_list);
        rightList=view.findViewById(R.id.clock_right_list);
        refreshView=view.findViewById(R.id.clock_pull_refresh);


        // The settings button, the punch button and the card, settings and personnel rows all go
        // to the one onClick switch.
        settingsButton.setOnClickListener(this);
        settingsRow.setOnClickListener(this);
        view.findViewById(R.id.btn_field_punch).setOnClickListener(this);
        cardRow.setOnClickListener(this);
        personnelRow.setOnClickListener(this);
    }

    /**
     * Today's punches of the user, one row each in the record list with the user's name beside it
     * (the day's clock records the attendance home shows).
     */
    private void loadTodayPunches() {
        // The query carries the enterprise, user and employee ids from UserPrefs and today's date
        // as DateUtils formats it.
        String params = "?enterpriseId=" + UserPrefs.getEnterpriseId(getContext()) + "&userId=" + UserPrefs.getUserId(getContext())
                + "&employeeNo=" + UserPrefs.getEmployeeNo(getContext()) + "&date=" + DateUtils.getTodayDate();
        // The OkHttp callback runs off the UI thread. A network failure is dropped, and the
        // placeholder names and rows stay.
        HttpUtils.getWithToken(getContext(), null, "https://api.clockapp.example/attendance" + ApiEndpoints.ONE_DAY_ATTENDANCE + params,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) {
                        UserAttendanceOneDay day = new Gson().fromJson(HttpUtils.readBody(response), UserAttendanceOneDay.class);
                        // Stops when the fragment has lost its activity, the body does not parse
                        // to an object, or the reply code is not 0.
                        if (getActivity() == null || day == null || day.getCode() == null || day.getCode() != 0) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            // For example, three records today give nameList three copies of the
                            // user's name, matching the three rows of the new MonthRecordAdapter.
                            List<UserAttendanceOneDay.DataDTO.ClockRecordDTO> records = day.getData().getClockRecord();
                            nameList.clear();
                            for (int i = 0; i < records.size(); i++) {
                                nameList.add(UserPrefs.getUserName(getContext()));
                            }
                            nameAdapter.notifyDataSetChanged();
                            // Replacing the adapter drops recordAdapter and its tap listener; the
                            // scroll and touch listeners stay on clockRecycler.
                            clockRecycler.setAdapter(new MonthRecordAdapter(getContext(), records));
                        });
                    }
                });
    }

    /**
     * Sets up the calendar and hands it the outer touch layout, decides whether nwGroup is shown,
     * and requests marks for the calendar's current year and month.
     */
    private void initCalendar(View view) {
        nwGroup=view.findViewById(R.id.clock_nw_group);
        calendarView=view.findViewById(R.id.clock_calendar);
        calendarView.setup();
        calendarView.setInterceptTouchConstrainLayout(parentTouchLayout);


        if(nwGroup!=null){
            // Admins of level 1 and managers do not see nwGroup; all other users do.
            if(UserPrefs.getAdminLevel(getContext()) == 1
                    ||AppFlags.isManager){
                nwGroup.setVisibility(View.GONE);
            }else {
                nwGroup.setVisibility(View.VISIBLE);
            }
        }
        int year = calendarView.getCurYear ();
        int month = calendarView.getCurMonth();

        calendarView.getCurDay();

        // The result arrives asynchronously and fills calendarView and monthMarks on the UI
        // thread.
        loadMonthMarks(year, month);
    }

    /**
     * The user's month as the server counts it from the punches and shifts: each day with a state
     * other than normal (0) is marked with that state's name, leave in blue, a field punch in green.
     */
    private void loadMonthMarks(int year, int month) {
        // The month in the query comes from DateUtils.getCurrentYearMonth; year and month are used
        // only to date the marked days.
        String params = "?enterpriseId=" + UserPrefs.getEnterpriseId(getContext()) + "&userId=" + UserPrefs.getUserId(getContext())
                + "&employeeNo=" + UserPrefs.getEmployeeNo(getContext()) + "&date=" + DateUtils.getCurrentYearMonth();
        HttpUtils.getWithToken(getContext(), null, "https://api.clockapp.example/attendance" + ApiEndpoints.MONTH_ATTENDANCE + params,
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) {
                        OneMonthBean bean = new Gson().fromJson(HttpUtils.readBody(response), OneMonthBean.class);
                        if (getActivity() == null || bean == null || bean.getCode() == null || bean.getCode() != 0) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            // bean.getData() holds one entry per day, index 0 being day 1; within
                            // a day the first non-zero type decides the mark, and the loop then
                            // stops.
                            Map<String, CalendarDay> map = new HashMap<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                for (Integer type : bean.getData().get(i).getType()) {
                                    if (type != 0) {
                                        // For example, entry 4 with types [0, 2] marks day 5 with
                                        // 0xFF70C050 and the label getLeaveStatus(2); type 6 gives
                                        // 0xFF4C8AFC, and any other non-zero type gives
                                        // 0xFFE74B47.
                                        CalendarDay day = createScheme(year, month, i + 1, type == 6 ? 0xFF4C8AFC : type == 2 ? 0xFF70C050 : 0xFFE74B47,
                                                DateUtils.getLeaveStatus(type));
                                        map.put(day.toString(), day);
                                        break;
                                    }
                                }
                            }
                            // The map is replaced, not merged; record taps pass this same map to
                            // the person calendar, and until the first successful reply it is
                            // null.
                            monthMarks = map;
                            calendarView.setSchemeDate(map);
                        });
                    }
                });
    }


    /**
     * Marks one day of the given month with a colour and a label, the label written under the day.
     */
    private CalendarDay createScheme( int year, int month, int day, int color, String scheme) {
        // The colour is stored through setEventCount and the label as both note and festival, so
        // the calendar can draw either field.
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        calendarDay.setEventCount(color);
        calendarDay.setNote(scheme);
        calendarDay.setFestival(scheme);
        // A parent CalendarDay whose festival is the literal LunarCalendar is attached to each
        // marked day.
        CalendarDay lunarCalendar=new CalendarDay();
        lunarCalendar.setFestival("LunarCalendar");
        calendarDay.setParent(lunarCalendar);
        return calendarDay;
    }

    /**
     * Kept so that any click can close the long-click menu first, including taps on rows of that
     * same menu.
     */
    public AlertDialog longClickDialog;

    @Override
    public void onClick(View v) {
        // Runs before the switch, so every click, handled or not, closes the long-click menu.
        DialogUtils.dismissAlertDialog(longClickDialog);
        switch (v.getId()){
            case R.id.btn_field_punch:
                // The punch dialog is built fresh on each tap, and its AlertDialog is not kept.
                View punchLayout= DialogUtils.inflateLayout(getContext(), R.layout.dialog_field_punch);
                DialogUtils.showAnimatedDraggableDialog(getContext(), punchLayout);
                break;
            case R.id.clock_in_settings:
                ActivityNavigator.startActivitySlideIn(getActivity(), ClockSetActivity.class);
                break;

            case R.id.linear_card_application:
                VerticalScrollConstrainLayout cardView= (VerticalScrollConstrainLayout)
                        DialogUtils.inflateLayout(getContext(), R.layout.dialog_card_application);
                // The card layout is handed the shown dialog through setAlertDialog.
                cardDialog=DialogUtils.showAnimatedDraggableDialog(getContext(), cardView);
                cardView.setAlertDialog(cardDialog);
                break;

            case R.id.linear_attendance_settings:
                // The intent is kept in settingsIntent; the personnel case below uses a local one.
                settingsIntent= new Intent(getContext(), AttendanceSettingsActivity.class);
                ClockFragment.this.startActivity(settingsIntent);
                break;
            case R.id.linear_attendance_personnel:
                Intent intent=new Intent(getContext(), PunchtheclockActivity.class);
                ClockFragment.this.startActivity(intent);
                break;

        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Vibrates for 200 ms before the menu opens.
        Vibrator vibrator=(Vibrator)getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        VerticalScrollConstrainLayout longClickLayout;
        // Admins of level 1 and managers get the menu that also has settings and personnel rows,
        // wired here; other users get the shorter layout.
        if(UserPrefs.getAdminLevel(getContext()) == 1 || AppFlags.isManager){
            longClickLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(getContext(), R.layout.pop_clock_long_click);

            longClickLayout.findViewById(R.id.linear_attendance_settings).setOnClickListener(this);
            longClickLayout.findViewById(R.id.linear_attendance_personnel).setOnClickListener(this);
        }else {
            longClickLayout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(getContext(), R.layout.pop_nw_clock_lc);
        }

        longClickDialog=DialogUtils.showAnimatedDraggableDialog(getContext(), longClickLayout);
        longClickLayout.setDialog(longClickDialog);
        // Both menu layouts must contain these two ids, because findViewById would return null
        // here otherwise.
        longClickLayout.findViewById(R.id.clock_in_settings).setOnClickListener(this);
        longClickLayout.findViewById(R.id.linear_card_application).setOnClickListener(this);

        // Returning false reports the long click as not consumed.
        return false;
    }
}
