/*
 * A single RecyclerView adapter serves many unrelated list screens. Each screen passes an integer
 * code to a constructor, which stores it twice. itemCount chooses the inflated layout and the
 * child views ItemHolder looks up; itemType chooses the branch of onBindViewHolder.
 * getItemViewType returns the position itself, so RecyclerView creates a holder per position, and
 * onCreateViewHolder can pick a layout from the item at that position. Binding fills the views and
 * wires listeners; taps go either through the shared onClick, which reads the position from the
 * view's tag, or through per-row anonymous listeners. Screen state lives in public fields set
 * through setters and static accessors, and results go back through the nested listener
 * interfaces.
 */
package app.ui.adapter;

import app.util.UserPrefs;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.salary.ApprovalFragment;
import app.salary.RosterFragment;
import app.salary.manager.SalaryManagerFragment;
import app.util.ClickThrottle2;
import app.util.dialog.SafeKeyboardHelper;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.AccoutingVoucherActivity;
import com.zenvevia.jizhang.jizhang.activity_.CertificateDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompanyPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompanySimpleInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.ContactDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.HistoryPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.HistorySalaryActivity;
import com.zenvevia.jizhang.jizhang.activity_.IncomeNoPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.InputCertifyActivity;
import com.zenvevia.jizhang.jizhang.activity_.MakeSalaryWordActivity;
import com.zenvevia.jizhang.jizhang.activity_.RecordsIncomeNoPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.SalaryTableActivity;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryInitWorkerList_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenvevia.jizhang.jizhang.activity_.InputLiabilityActivity;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.ClockInDateBean;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.DealTypeBean;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.DrawerLeft;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.InputDetail_;
import com.zenvevia.jizhang.jizhang.bean_.PostContactDetailData_;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateInputSubjectData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryIndustryNature_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.ReportDetailBean;
import com.zenvevia.jizhang.jizhang.bean_.SalaryAddWork_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryRecord_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryState_;
import com.zenvevia.jizhang.jizhang.bean_.SearchBankData_;
import com.zenvevia.jizhang.jizhang.bean_.StorageDetail_;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.bean_.TaxReason_;
import com.zenvevia.jizhang.jizhang.bean_.VoucherDetail;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.bean_.ZCListBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendancePlaceBean;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MySwipeMenuLayout2;
import com.umeng.socialize.utils.ContextUtil;
import app.util.AccountDict;
import app.util.DateTimeUtil;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.GlideUtils;
import app.util.ImageLoader;
import app.util.NumberFormatter;
import app.util.PopWindowUtils;
import app.util.PositionUtils;
import app.util.SoftInputShelter;
import app.util.TextViewUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.NineGridImageView;
import app.util.HttpUtils;
import okhttp3.Response;

/**
 * Binds pass `this` as the click, long-click, focus and checked listener of many row views.
 * onClick and onLongClick route by view id and read the row position from the view's tag, so views
 * sent to the item-click cases need an Integer position tag. Only the attachment and tax-record
 * ids also accept a string tag.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder>
        implements View.OnClickListener, View.OnFocusChangeListener,
         CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    public int itemCount;
    /**
     * Read only by onBindViewHolder. setRowIndex can change it while itemCount stays the same.
     * Holders created earlier then keep the views looked up for itemCount, while later binds
     * follow the new itemType branch.
     */
    public int itemType;
    public Context context;
    /**
     * The element class depends on the screen code. Most binds cast items.get(position) without
     * checking, so a list of the wrong class throws ClassCastException on the first bind. Type 53
     * appends rows to this list, so for that code it must be a mutable List.
     */
    public List<?> items ;
    /**
     * Receives row taps from the shared onClick, from onFocusChange and from many per-row
     * listeners. Several branches call it without a null check, so screens of those codes must set
     * it before the user can tap.
     */
    public OnItemClickListener itemClickListener; // 视图缓存
    public OnItemLongClickListener longClickListener;
    /**
     * Told about check changes by type 79 (salary staff picker) and by the bill check box of the
     * bill list types. The bill check box does not update the bean itself, so this listener has to
     * record the new state.
     */
    public OnItemCheckedListener menuListener;
    /**
     * Called by onClick for the manager-allocate view and by the roster admin row's reject text.
     * Neither call checks for null.
     */
    public OnActionListener actionListener;
    /**
     * Despite its type name, this is the callback for many secondary actions per type: delete
     * buttons, balance taps, group header toggles, swipe deletes, bank add buttons and authority
     * labels. Some of these calls check for null and others do not.
     */
    public ItemLongPressListener deleteListener;
    public boolean editable;
    public boolean checkable;
    /**
     * For type 53, maps adapter position to the subsidy amount text, both at bind time and while
     * the user types. It must be set through setTags before type 53 binds, because the bind writes
     * into it directly.
     */
    public Map<Integer , String> hintMap;
    /**
     * For type 53, maps adapter position to the subsidy name text. It must be set through
     * setLabels before the first bind of that type.
     */
    public Map<Integer , String> labelMap;
    /**
     * Receives attachment paths from onClick when a tag's text is longer than five characters.
     * onClick checks it for null before calling.
     */
    public OnTagClickListener tagClickListener;
    /**
     * A sub-mode read by type 51 (10 makes line-0 rows big titles; 30 turns on the locked-row
     * rules) and by types 23 and 46 (11 clears the row background instead of painting it white).
     */
    public int mode;
    public Activity activity;
    public boolean isSelectable;
    /**
     * The fragment or page view given to the three-argument constructor. Editable bank rows pass
     * it to SoftInputShelter.attach with each input field.
     */
    public View focusView;
    /**
     * Subsidies already granted. Every type 53 bind scans this list for the company's id, so it
     * must be non-null before those rows bind.
     */
    public List<QuerySubsidy_.Subsidy> subsidies;
    /**
     * The selected row for types 61 and 22. The start value -1 matches no position, so type 22
     * shows no highlighted tab until the first tap.
     */
    public int selectedPosition =-1;
    /**
     * When set, type 42 embeds this voucher's detail table in the last step of a paid or finished
     * flow (types 6 and 10). Rows of that kind never read it when it is null.
     */
    public Voucher voucher;
    /**
     * For type 22, maps a position to the tab view tapped at that position, so the next tap can
     * reset its colors. onCreateViewHolder replaces it with a new empty map every time it inflates
     * a holder.
     */
    public Map<Integer, View> viewCache;
    public boolean deletable;

    /**
     * Set by setPageType. Type 90 rows show one label for 1 and another for 5; other values leave
     * the label's text unchanged unless businessType is 20 or 21.
     */
    public int handleState;
    public String keyword;
    public String logTag="RecyclerAdapter_jyl";
    public boolean editable2 = false;
    public SafeKeyboardHelper amountFormatter;
    public LinearLayout container;
    public AlertDialog dialog;
    public OnItemActionListener itemActionListener;
    public ItemAdapter parentAdapter;
    public View anchorView;
    // Submit button of the screen holding the bank account rows; enabled once name and number are filled.
    public View submitView;
    /**
     * For types 66 and the department type, cast to InterceptTouchConstrainLayout while a swipe
     * menu opens, to stop it scrolling. When a swipe layout is used, it must be that class.
     */
    public View headerContainer;
    /**
     * The table header code of type 51, given to the four-argument constructor. Values 1, 2 and 22
     * choose which fixed row ids are greyed out and locked in mode 30.
     */
    public int headerCount; // 日志标签
    /**
     * For the salary table code 58 this becomes showEndBonus and also controls nzjRow; set it
     * through setHeaderVisible.
     */
    public boolean headerVisible = false;
    /**
     * For code 58 this becomes showCompensation and controls ll_salaryCompensation; set it through
     * setFooterVisible.
     */
    public boolean footerVisible = false;
    /**
     * The flow status rows of type 21 use endIndex as the business code for their status text when
     * it is exactly 21; otherwise they use businessType.
     */
    public int endIndex;
    /**
     * Set by setKeyword. Type 50 puts it in front of the computed month-end day when a voucher's
     * day is "0".
     */
    public String currentYear;
    /**
     * Set by setSortOrder. The month number decides the month-end day for type 50: 2 gives 28, 4,
     * 6, 9 and 11 give 30, and any other value gives 31.
     */
    public int currentMonth;
    /**
     * A business code used for status and payment names in flow rows (42, 56, 21), for the receipt
     * label of type 90, and for the month suffix of type 56.
     */
    public int businessType;
    /**
     * Not an empty-state view. Types 37, 90, 46, 461 and 23 keep the currently selected row here,
     * so the next tap can restore that row's color or background.
     */
    public View emptyView;
    /**
     * Set through setPageTypeTitle. Type 53 stores it as the user id of every subsidy company it
     * matches, which later decides whether cancelSubsidy sends a request.
     */
    public String title;
    /**
     * The left-menu entry of type 61 that is currently highlighted. A tap un-highlights this view
     * before storing the tapped one.
     */
    public TextView selectedMenuView;
    /**
     * The previously selected title of type 59. It must be set through setTitleView before the
     * first tap, because the tap recolors it without a null check.
     */
    public TextView titleView;
    /**
     * Told by type 51 after an amount edit has been saved to the bean.
     */
    public OnTableInfoClickListener tableInfoListener;
    /**
     * The only row of type 31 that binds checked. onClick stores the last checked box here and
     * refreshes the row checked before, so at most one box stays marked.
     */
    public int lastCheckedPosition = -1;
    /**
     * For type 38, the company whose id equals this text is drawn blue. Either setDisplayText or
     * setDisplayTextFromContext supplies it.
     */
    public String displayText = "";
    /**
     * A plain int field, distinct from the local variable of the same name used near the end of
     * onBindViewHolder.
     */
    public int inputType ;
    /**
     * Set by setMultiSelect. For code 58 it becomes showEndBonusTax and controls ll_benniantax.
     */
    public boolean isEditing = false;
    /**
     * Set by setShowHeader. Code 58 uses it to show or hide buzhuRow.
     */
    public boolean isSelectAll;
    /**
     * Set by setReadOnly. Code 58 shows ll_bennianlaowu only while this is false.
     */
    public boolean readOnly =false;
    public boolean autoLoad=false;
    /**
     * In the option-list branch this holds the highlighted row index; the
     * default 8080 is higher than any realistic row position, so no row starts highlighted.
     */
    public int highlightedRow = 8080;
    /**
     * Set by setLoading. When true, the day rows of types 97 and 970 skip the today and future-day
     * coloring.
     */
    public boolean isCollapsed =false;
    // 是否可用
    public boolean enabled = true;
    /**
     * Told by type 99 when a tax reason row is toggled. Without it, taps on that row change
     * nothing.
     */
    public OnCheckChangedListener checkChangedListener;

/**
 * Returns headerCount, the type 51 header code, not a span count.
 */
public static int getSpanCount(ItemAdapter itemAdapter){
    return itemAdapter.headerCount;
}
/**
 * Returns selectedMenuView, the highlighted left-menu entry of type 61.
 */
public static TextView getSubtitleView(ItemAdapter itemAdapter){
    return itemAdapter.selectedMenuView;
}
public static TextView getTitleView(ItemAdapter itemAdapter){
    return itemAdapter.titleView;
}
/**
 * Replaces selectedMenuView. The next type 61 tap resets this view to the gray background and dark
 * text.
 */
public static TextView setSubtitleView(ItemAdapter itemAdapter , TextView textView){
    itemAdapter.selectedMenuView = textView;
    return textView;
}
/**
 * Stores the view that type 59 treats as the previous selection; its first tap recolors it.
 */
public static TextView setTitleView(ItemAdapter itemAdapter ,TextView textView){
    itemAdapter.titleView = textView;
    return textView;
}
public static OnTableInfoClickListener getTableInfoListener(ItemAdapter itemAdapter){
    return itemAdapter.tableInfoListener;
}
/**
 * context is assigned only in onCreateViewHolder, so this returns null until the first holder has
 * been created. ItemHolder calls it for type 65, which works because context is set before the
 * holder is built.
 */
public static Context getContext(ItemAdapter itemAdapter){
    return itemAdapter.context;
}
/**
 * Returns the raw list as the adapter holds it.
 */
public static List getItems(ItemAdapter itemAdapter){
    return itemAdapter.items;
}
public static OnCheckChangedListener getCheckChangedListener(ItemAdapter itemAdapter){
    return itemAdapter.checkChangedListener;
}
/**
 * Writes anchorView. Type 59 reads the separate selectedView field, which this does not touch.
 */
public static View setSelectedView(ItemAdapter itemAdapter,View view){
    itemAdapter.anchorView = view;
    return view;
}
/**
 * Returns anchorView, the field set by setSelectedView.
 */
public static View getSelectedView(ItemAdapter itemAdapter){
  return itemAdapter.anchorView;
}
/**
 * Returns headerContainer, the scroll container that swipe rows lock.
 */
public static View getHeaderView(ItemAdapter itemAdapter){
        return itemAdapter.headerContainer;
}
    /**
     * Returns labelMap, the type 53 position-to-name map.
     */
    public static Map getLabels(ItemAdapter itemAdapter){
        return itemAdapter.labelMap;
    }
    /**
     * Returns hintMap, the type 53 position-to-amount map.
     */
    public static Map getTags(ItemAdapter itemAdapter){
        return itemAdapter.hintMap;
    }
    /**
     * Changes itemType only. Layout choice and holder lookups keep using itemCount, so this
     * affects only which bind branch runs.
     */
    public static int setRowIndex(ItemAdapter itemAdapter ,int type){
        itemAdapter.itemType = type;
        return type;
    }
    /**
     * Writes selectedPosition, which types 61 and 22 use for selection. It does not refresh any
     * row.
     */
    public static int setSelectedIndex(ItemAdapter itemAdapter, int position){
        itemAdapter.selectedPosition = position;
        return position;
    }
    public static String getLogTag(ItemAdapter itemAdapter){
        return itemAdapter.logTag;
    }
    /**
     * Returns menuListener, the OnItemCheckedListener.
     */
    public static OnItemCheckedListener getCheckListener(ItemAdapter itemAdapter){
        return itemAdapter.menuListener;
    }
    /**
     * Returns selectedPosition, which is -1 until a type 22 or 61 row is tapped.
     */
    public static int getSelectedIndex(ItemAdapter itemAdapter){
        return itemAdapter.selectedPosition;
    }
    /**
     * Returns focusView, the view handed to the three-argument constructor.
     */
    public static View getItemView(ItemAdapter itemAdapter){
        return itemAdapter.focusView;
    }
    /**
     * Returns mode, the sub-mode of types 51, 46 and 23.
     */
    public static int getSubType(ItemAdapter itemAdapter){
        return itemAdapter.mode;
    }
    /**
     * Returns actionListener, used for the allocate and reject actions.
     */
    public static OnActionListener getManageAllocateListener(ItemAdapter itemAdapter){
        return itemAdapter.actionListener;
    }

    /**
     * Returns itemCount, the screen code. ItemHolder's constructor reads it to decide which child
     * views to look up.
     */
    public static int getViewType(ItemAdapter itemAdapter){
        return itemAdapter.itemCount;
    }
    /**
     * Returns viewCache, the type 22 map from position to tapped tab view.
     */
    public static Map getViewCache(ItemAdapter itemAdapter){
        return itemAdapter.viewCache;
    }
    public static OnItemClickListener getItemClickListener(ItemAdapter itemAdapter){
        return itemAdapter.itemClickListener;
    }
    /**
     * Returns itemActionListener. cancelSubsidy's callback uses it to report success.
     */
    public static OnItemActionListener getActionListener(ItemAdapter itemAdapter){
        return itemAdapter.itemActionListener;
    }
    public static OnItemLongClickListener getLongClickListener(ItemAdapter itemAdapter){
        return itemAdapter.longClickListener;
    }
    /**
     * Returns deleteListener, the secondary-action callback.
     */
    public static ItemLongPressListener getDeleteListener(ItemAdapter itemAdapter){
        return itemAdapter.deleteListener;
    }
    /**
     * Type 90 reads handleState: 1 and 5 each choose a label. businessType 20 or 21 overrides
     * either with a third label.
     */
    public void setPageType(int intExtra) {
        handleState = intExtra;
    }
    /**
     * Despite the parameter name, this stores the year text that type 50 shows in front of
     * month-end days.
     */
    public void setKeyword(String year) {
        currentYear = year;
    }
    /**
     * Stores the month that decides the month-end day for type 50 vouchers whose day is "0".
     */
    public void setSortOrder(int month) {
        currentMonth = month;
    }
    /**
     * Stores checkable, which for code 58 decides whether fineRow is shown.
     */
    public void setShowSwitch(boolean flag) {
        checkable = flag;
    }
    /**
     * Stores isSelectable, which for code 58 decides whether ll_gongzijiangli is shown.
     */
    public void setShowCheckBox(boolean flag) {
        isSelectable = flag;
    }
    /**
     * Stores editable, which for code 58 decides whether jjbcjRow is shown.
     */
    public void setShowEdit(boolean flag) {
        this.editable = flag;
    }
    /**
     * Stores deletable, which for code 58 decides whether kaoqinRow is shown.
     */
    public void setDeletable(boolean flag) {
        deletable = flag;
    }
    /**
     * Stores readOnly. Code 58 hides ll_bennianlaowu when it is true.
     */
    public void setReadOnly(boolean flag) {
        readOnly = flag;
    }
    public void setAutoLoad(boolean flag) {
        autoLoad = flag;
    }
    /**
     * Stores isCollapsed. True turns off the today and future-day coloring of the day rows of
     * types 97 and 970.
     */
    public void setLoading(boolean flag) {
        isCollapsed = flag;
    }
    public String getTitle(){
        return title;
    }
/**
 * getItemViewType returns the position, so `i` here is the row position, not a layout code. That
 * is why some codes can choose a layout from items.get(i). A new view is inflated for each
 * position the list shows.
 */
@NonNull
@Override
public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup , int i) {
        // A fresh empty viewCache is made for every holder created. Tab views stored by earlier
        // type 22 taps are dropped whenever another row is inflated.
        viewCache = new HashMap<>();
        // context comes from the parent the first time a holder is created. Everything that reads
        // it, including ItemHolder's constructor, runs after this assignment.
        context = viewGroup.getContext();
    // The checks below are separate ifs, not an else chain, so when two codes are equal the last
    // match sets the layout. If no code matches, layoutId stays 0 and the inflate call fails
    // because 0 is not a valid layout resource.
    int layoutId=0;
    if (itemCount ==107){
        layoutId = R.layout.listing_padapter_item;
    }
    // Grouped staff lists mix department title items and staff items. Because each position has
    // its own view type, a title position always gets the group layout and a staff position the
    // child layout.
    if (itemCount== SalaryManagerFragment.groupedStaffRowType){
        boolean isGroup = ((SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean) items.get(i)).isTitle();
        layoutId = isGroup ? R.layout.item_salary_list_group : R.layout.item_salary_list_child;
    }
    if (itemCount == 101){
        layoutId = R.layout.itable_pic_item;
    }
    if (itemCount == 100){
        layoutId = R.layout.punch_clock_item;
    }
    if (itemCount ==99)
    {layoutId = R.layout.pop_tax_reason_item;}
    if (itemCount == 970){
        layoutId = R.layout.clock_week_title_main_item;
    }
    if (itemCount == 97){
        layoutId = R.layout.clock_week_title_item;
    }
    if (itemCount == 96)
    {layoutId = R.layout.clock_item;}
    if (itemCount ==95)
    {layoutId = R.layout.clock_name_item;}
    if (itemCount ==93)
    {layoutId = R.layout.clockset_item;}
    if (itemCount ==91)
    {layoutId = R.layout.longclick_message_item;}
    if (itemCount ==89)
    {layoutId = R.layout.clock_tablerow;}
    if (itemCount ==71)
    {layoutId = R.layout.input_contact_item;}
    if (itemCount ==80)
    {layoutId = R.layout.system_message_item;}
    if (itemCount ==79)
    {layoutId = R.layout.choose_delay_item;}
    if (itemCount ==77)
    {layoutId = R.layout.bill_img_item;}
    if (itemCount ==75)
    {layoutId = R.layout.contact_detail_item;}
    if (itemCount ==70)
    {layoutId = R.layout.wanglaimingxi_item;}
    // Types 69 and 102 share the simple text row layout that type 39 also uses.
    if (itemCount ==69 || itemCount==102)
    {layoutId = R.layout.tax_record_item;}
    if (itemCount ==669)
    {layoutId = R.layout.dialog_list_item;}

    if (itemCount ==67)
    {layoutId = R.layout.salary_record_item;}
    if (itemCount ==RosterFragment.departmentRowType)
    {layoutId = R.layout.set_position_item_4;}
    if (itemCount ==66){
        layoutId = R.layout.set_position_item_3;
    }
    if (itemCount ==65)
    {layoutId = R.layout.main_roster_item;}
    // Five subject-balance codes share one layout. Their binds differ only in which amounts go
    // into the debit and credit columns.
    if (itemCount ==64 || itemCount==73 || itemCount==74 || itemCount==76||itemCount==88)
    {
        layoutId = R.layout.has_added_subject_item;
    }
    if (itemCount ==62)
    {layoutId = R.layout.textview_item;}
    if (itemCount ==61)
    {layoutId = R.layout.choose_subject_title_item;}
    if (itemCount ==60)
    {layoutId = R.layout.direct_table_item;}
    if (itemCount ==55)
    {layoutId = R.layout.main_piaoju_item;}
    if (itemCount ==54)
    {layoutId = R.layout.main_message_item;}
    if (itemCount ==53)
    {layoutId = R.layout.modify_subsidy_item;
    }
    if (itemCount ==51)
    {layoutId = R.layout.input_table_item;
    }
    // The bean flagged isLast marks the end of the voucher list and gets the no-more layout. Its
    // bind returns before touching any views, since that layout lacks them.
    if (itemCount ==50)
    {   if (((Voucher) items.get(i)).isLast()) {
        layoutId = R.layout.nomore;
    }else layoutId = R.layout.book_voucher_item;
    }
    if (itemCount ==98)
    {
        Log.d("frqTag", "98");
        layoutId = R.layout.book_voucher_item;
    }
    if (itemCount ==49)
    {layoutId = R.layout.two_textview_item;
    }
    if (itemCount == CompanySimpleInfoActivity.adapterViewType)
    {layoutId = R.layout.branch_bank_item;
    }
    if (itemCount ==45 ||itemCount==59)
    {layoutId = R.layout.chaosong_item;
    }
    if (itemCount ==44)
    {layoutId = R.layout.developfor_item;
    }
    // Position 0 of flow lists 42 and 56 gets the empty layout and the rest get step rows. The
    // bind returns at once for position 0.
    if (itemCount ==42 ||itemCount==56)
    {
        if (i==0){
            layoutId = R.layout.empty_item;
        }else layoutId = R.layout.result_process_item;
    }
    if (itemCount ==85)
    {layoutId = R.layout.text_bank_item;
    }
    if (itemCount ==CompleteCompanyInfoActivity.bankListType)
    {layoutId = R.layout.cci_bank_list_item;
    }
    if (itemCount ==40)
    {layoutId = R.layout.textview_item_44;
    }
    if (itemCount ==38)
    {layoutId = R.layout.pop_company_list;
    }
    if (itemCount ==37)
    {layoutId = R.layout.main_btn_item;
    }
    if (itemCount ==35)
    {layoutId = R.layout.a_voucher_item;
    }
    if (itemCount ==78)
    {layoutId = R.layout.result_voucher_table_item;
    }
    if (itemCount ==SalaryTableActivity.ADAPTER_TYPE_PAYER)
    {layoutId = R.layout.pop_pay_way_item;
    }
    if (itemCount ==36)
    {layoutId = R.layout.text_blue_bg_gray_item;
    }
    if (itemCount ==SalaryManagerFragment.bankOptionRowType)
    {layoutId = R.layout.salary_bank_item;
    }
    if (itemCount ==ContactDetailActivity.dealOptionViewType)
    {layoutId = R.layout.transaction_pay_item;
    }

    if (itemCount ==94)
    {layoutId = R.layout.choose_month_item;
    }
    if (itemCount ==39)
    {layoutId = R.layout.tax_record_item;
    }
    if (itemCount ==48)
    {layoutId = R.layout.string_item;
    }
    if (itemCount ==31)
    {layoutId = R.layout.set_position_item;
    }
    if (itemCount ==30)
    {layoutId = R.layout.choose_join_company_item;
    }
    if (itemCount ==72)
    {layoutId = R.layout.message_record_item;
    }
    if (itemCount ==43)
    {layoutId = R.layout.messages_items;
    }
    if (itemCount ==83)
    {layoutId = R.layout.mv_message_item;
    }
    if (itemCount ==27)
    {
        layoutId = R.layout.write_invoice_re_item;
    }

    if (itemCount ==26){
        layoutId = R.layout.pop_add_goods_item;
    }
    if (itemCount ==HistoryPaperActivity.listType){
        layoutId = R.layout.history_item;
    }
    if (itemCount == InputCertifyActivity.adapterType  || itemCount ==InputCertifyActivity.recordsViewType)
    {layoutId = R.layout.main_piaoju_item;
    }

    if (itemCount ==2){
        layoutId = R.layout.piaoju_item;
    }
    if (itemCount ==82)
    {layoutId = R.layout.mv_piaoju_item;
    }
    if (itemCount == CompanyPaperActivity.viewType)
    {layoutId = R.layout.piaoju_record_item;
    }

    if ( itemCount==ApprovalFragment.LIST_MODE || itemCount ==28)
    {layoutId = R.layout.main_shenpi_item;
    }
    if (itemCount ==RosterFragment.departmentAdapterType)
    {layoutId = R.layout.roster_item_white;
    }
    if (itemCount ==52 || itemCount==IncomeNoPaperActivity.employeeViewType)
    {layoutId = R.layout.roster_item;
    }
    if (itemCount ==RosterFragment.defaultLayoutType)
    {layoutId = R.layout.roster_f_item;
    }
    if (itemCount ==92)
    {layoutId = R.layout.roster_record_item;
    }
    if (itemCount ==84)
    {layoutId = R.layout.mv_roster_item;
    }

    if (itemCount ==MakeSalaryWordActivity.itemViewType)
    {layoutId = R.layout.make_salary_item;
    }

    if (itemCount ==57)
    {layoutId = R.layout.main_salary_worker_item;
    }
    if (itemCount ==SalaryManagerFragment.plainStaffRowType ||itemCount == HistorySalaryActivity.viewType)
    {layoutId = R.layout.salary_manager_item_2;
    }
    if (itemCount ==SalaryManagerFragment.mvStaffRowType)
    {layoutId = R.layout.mv_salary_manager_item_2;
    }
    if (itemCount ==58)
    {layoutId = R.layout.main_salary_table_item;
    }
    if (itemCount ==SalaryTableActivity.ADAPTER_TYPE_SALARY ||itemCount==63)
    {layoutId = R.layout.salary_table_item;
    }
    if (itemCount ==81)
    {layoutId = R.layout.salary_table_blue_item;
    }
    if (itemCount ==86)
    {layoutId = R.layout.mv_stable_item;
    }

    if (itemCount ==RecordsIncomeNoPaperActivity.defaultTag)
    {
        layoutId = R.layout.records_income_item;
    }
    if (itemCount == AccoutingVoucherActivity.voucherViewType)
    {layoutId = R.layout.a_voucher_item;
    }
    if (itemCount ==CertificateDetailActivity.stepViewType || itemCount ==21)
    {layoutId = R.layout.handle_step_item;
    }
    if (itemCount ==17)
    {layoutId = R.layout.pl_item;
    }
    if (itemCount ==18)
    {layoutId = R.layout.qrcode_paper_item;
    }
    if (itemCount ==19)
    {layoutId = R.layout.history_paper_item;
    }
    if (itemCount ==20)
    {layoutId = R.layout.tax_paper_item;
    }
    if (itemCount ==22)
    {layoutId = R.layout.usefor_title_item;
    }
    // Four picker codes share the roster row layout, and so do codes 52 and the income employee
    // code.
    if (itemCount ==23 || itemCount ==46 || itemCount==461||itemCount==90){
        layoutId=R.layout.roster_item;
    }
        if (itemCount ==24)
        { layoutId = R.layout.drawer_left_item;
        }
    if (itemCount ==25){
        layoutId = R.layout.pop_add_goods_item;
    }
    // If no code above matched, layoutId is still 0 and inflate throws. attachToRoot is false
    // because RecyclerView attaches the row itself.
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new ItemHolder(itemView);
    }

    /**
     * Returns the list size, except for voucher detail tables. Code 25 also logs the size.
     */
    @Override
    public int getItemCount() {
        if (itemCount==25){
            Log.d(logTag, "getItemCount: "+items.size());
        }
        // Voucher detail tables add a title row at position 0 and a totals row at position size+1,
        // so details sit at position-1. Example: 3 details give 5 rows: 0 is the title, 1 to 3 are
        // the details, and 4 is the totals row.
        if (itemCount==35 || itemCount==78 ){
            return items.size()+2;
        }
        return items.size();
    }
/**
 * Shared tap handler for views bound with setOnClickListener(this). A tap that arrives before
 * ClickThrottle2's delay has passed is dropped entirely.
 */
@Override
public void onClick(View v){
        if (!ClickThrottle2.isDelayElapsed()) {//判断是否快速点击
            return;
        }
    // Every id in the long case list forwards the tapped view and its Integer tag to
    // itemClickListener.onItemClick2. The caller tells screens and controls apart by the view's
    // id, not by the position.
    switch (v.getId()) {
        case R.id.paper_item_view:
        case R.id.salary_m_item_2_container:
        case R.id.shenpi_item_container:
        case R.id.w_invoice_re_item_view:
        case R.id.chaosong_item_container:
        case R.id.drawer_left_item_text:
        case R.id.paper_detail_img:
        case R.id.pop_add_g_item_name:
        case R.id.roster_item_container:
        case R.id.salary_m_item_container:
        case R.id.qrcode_paper_item_container:
        case R.id.dt_item_name:
        case R.id.a_voucher_item_detail:
        case R.id.sliding_button_item_content:
        case R.id.bank_list_item_name:
        case R.id.history_paper_item_container:
        case R.id.roster_item_allocate:
        case R.id.hasadded_subject_debit:
        case R.id.textview_item:
        case R.id.textview_item_44:
        case R.id.property_list_item_handle:
        case R.id.choose_approver_item_view:
        case R.id.message_item_content:
        case R.id.company_list_item_container:
        case R.id.make_salary_item_container:
        case R.id.cjc_item_company_name:
        case R.id.sp_item_3_position_c:
        case R.id.two_textview_container:
        case R.id.history_item_container:
        case R.id.choose_subject_title:
        case R.id.salary_record_item_container:
        //pop_pay_way_item
        case R.id.pop_pay_way_name:
        case R.id.sp_item_3_position_name:
        case R.id.sbgjj_item_container:
        case R.id.set_position_rename:
        case R.id.btn_text:
        case R.id.message_swipeMenuLayout:
            Log.d(logTag, "onItemClick ");
            if (itemClickListener != null) {
                int tag = (int) v.getTag();
                itemClickListener.onItemClick2(v, tag);
            } else {
                Log.d(logTag, "onItemClickListener is null ");
            }
            break;
        // These ids carry either an Integer position or a string. Type 50 tags the attachment with
        // the bank flow id when the bill category is "100". A tag whose text is longer than five
        // characters goes to tagClickListener as a path; shorter tags are cast to int. Example:
        // tag 12 gives "12", two characters, so item click with 12; tag "/sdcard/a.jpg" goes to
        // the path callback.
        case R.id.bv_item_enclosure:
        case R.id.tax_record_text:
            if (v.getTag().toString().length()>5) {//附件的绝对路径标签
                if (tagClickListener !=null)
                tagClickListener.onTextItemClick(null,""+v.getTag());
            }else {
                if (itemClickListener != null) {
                    int tag = (int) v.getTag();
                    itemClickListener.onItemClick2(v, tag);
                } else {
                    Log.d(logTag, "onItemClickListener is null ");
                }
            }
            break;
        // actionListener is called without a null check, so any screen showing this view must set
        // it.
        case R.id.roster_item_manager_allocate:
            actionListener.onAction();
            break;
        // The position comes from the delete view's Integer tag; deleteListener is required here.
        case R.id.set_position_delete:
            deleteListener.onItemClick(v, (int) v.getTag());
            break;
        case R.id.set_position_check:
            // The box has already flipped when onClick runs, so isChecked reports the new state.
            // Unchecking changes nothing here; type 31 binds check only the row at
            // lastCheckedPosition.
            CheckBox checkBox  = (CheckBox) v;
            if (checkBox.isChecked()){
                // Only the last checked box stays marked. The row checked before is refreshed
                // first, then the new position is saved. On the first check lastCheckedPosition is
                // still -1.
                notifyItemChanged(lastCheckedPosition);//只留下最后一次点击的
                int clickedPosition = (int) v.getTag();
                lastCheckedPosition = clickedPosition;//最后一次点击的item
                Log.d(logTag, "onClick: "+lastCheckedPosition);
            }
            break;
        default:
            break;
    }
}

    /**
     * Static entry point to the private cancelSubsidy for callers outside the adapter.
     */
    public static void notifySubsidyCompany(ItemAdapter adapter,int position,QuerySubsidy_.SubsidyCompany company ){
        adapter.cancelSubsidy( position,company);
    }
    /**
     * Sorts the list in place by user name through a TreeSet, which keeps one entry per name: the
     * first one added stays and later ones with an equal name are dropped. Example: heads named B,
     * A, B become A, B. A null user name throws in compareTo.
     */
    private List<Head_> sortByUserName(List<Head_> list) {
        Set<Head_> set = new TreeSet<>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ head, Head_ other) {
                return head.getUserName().compareTo(other.getUserName());
            }
        });
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


public void setSourceName(String keyword) {
    this.keyword = keyword;
}

/**
 * subsidies must be non-null: the log reads its size here, and type 53 binds loop over it.
 */
public void setSubsidyList(List<QuerySubsidy_.Subsidy> subsidies) {
    this.subsidies = subsidies;
    Log.d(logTag, "setSubsidyList: \u6570\u91cf:" + subsidies.size());
}

/**
 * A view with this focus listener reports gaining focus as an item click, with its Integer tag as
 * the position. Losing focus reports nothing. itemClickListener must be set.
 */
@Override
public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            itemClickListener.onItemClick2(v, (int) v.getTag());
        }
}

    /**
     * Forwards long presses on three ids with the Integer tag as the position. It returns false in
     * every case, so the press is not marked consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.message_item_container:
            case R.id.sliding_button_item_content:
            case R.id.sp_item_3_position_name:
                if (longClickListener != null) {
                    longClickListener.onPositionClick((Integer) view.getTag(), view);
                }
                break;
        }
        return false;
    }
    public void setContainer(LinearLayout container) {
       this.container=container;
    }
    /**
     * Sets businessType and endIndex to the same code; setEndIndex changes only endIndex. Flow
     * rows of type 21 use endIndex for their status names only when it equals 21.
     */
    public void setStartIndex(int viewType) {
        businessType = viewType;
        endIndex = viewType;
    }
    public Map<Integer, String> getTagMap() {
        return hintMap;
    }
    public Map<Integer, String> getLabelMap() {
        return labelMap;
    }
    /**
     * Returns the list the adapter holds, including any blank rows type 53 has appended.
     */
    public List<?> getItemList() {
        return items;
    }
    /**
     * Sets the one option row drawn blue for the contact option code. Other rows bind black, so a
     * change shows after the rows are rebound.
     */
    public void setHighlightedRow(int row) {
        this.highlightedRow=row;
    }
    /**
     * Besides being the title, this value becomes the user id stored on each subsidy company that
     * type 53 matches.
     */
    public void setPageTypeTitle(String title) {
        this.title=title;
    }
    public void setMultiSelect(boolean flag) {
        isEditing = flag;
    }
    public void setShowHeader(boolean flag) {
        isSelectAll = flag;
    }
    public void setFooterVisible(boolean flag) {
        footerVisible = flag;
    }
    public void setHeaderVisible(boolean flag) {
        headerVisible = flag;
    }
    public void setEditable(boolean flag) {
        editable2 = flag;
    }
    /**
     * The position of the last checked type 31 box, or -1 before any check.
     */
    public int getCheckedPosition() {
        return lastCheckedPosition;
    }
    public void setSubType(int type) {
        mode = type;
    }
    public void setLabels(Map<Integer, String> map) {
       this.labelMap=map;
    }
    /**
     * Replaces the list without notifying RecyclerView. Call notifyDataSetChanged afterwards, or
     * use updateItems, which does both.
     */
    public void setItems(List<?> list) {
        this.items=list;
    }
    public void setHeaderView(View freightHeader) {
        this.headerContainer=freightHeader;
    }
    /**
     * Only endIndex changes; businessType keeps the value setStartIndex gave it.
     */
    public void setEndIndex(int e) {
        this.endIndex=e;
    }
    public void setTags(Map<Integer, String> map) {
        this.hintMap=map;
    }
    public void setVoucher(Voucher voucher) {
        this.voucher=voucher;
    }

   /**
    * Told about department rows when no item click listener is set, and by cancelSubsidy after a
    * successful cancel, with a null view and the row position.
    */
   public interface OnItemActionListener {
        void onItemSelected(View v, int position);

    }

   /**
    * Called by type 51 after both amounts of an edited row are written to the bean and saved.
    */
   public interface OnTableInfoClickListener{
        void onTableInfoChanged(QueryCreateTableData_.TableInfo_ tableInfo_,int position);
    }

   /**
    * The main row callback. For most codes the int is the bound position. Type 93's delete passes
    * the record id instead, and type 92 passes a null view.
    */
   public interface OnItemClickListener {
        void onItemClick2(View v , int position);
    }
    public void setActionListener(OnItemActionListener listener){
        this.itemActionListener=listener;
    }
    public void setTableInfoListener(OnTableInfoClickListener listener){
       tableInfoListener = listener;
    }

/**
 * Reports a new check state together with the row position and the view that was touched.
 */
public interface OnItemCheckedListener{
        void onCheckChanged(boolean flag,int position,View v);
}


  /**
   * Reports a long press with the bound position.
   */
  public interface OnItemLongClickListener{
        void onPositionClick(int position, View v);
}

  /**
   * Receives the path text from onClick; the view argument is always null there.
   */
  public interface OnTagClickListener{
        void onTextItemClick(View v ,String path);
}  public interface ItemLongPressListener{
        /**
         * Called for delete buttons, balance taps, header toggles and similar secondary actions.
         * Some callers pass a string tag on the view that tells the listener what to do.
         */
        void onItemClick(View v, int position);
}


   /**
    * A parameterless action used for the manager allocate view and the roster reject control.
    */
   public interface OnActionListener{
        void onAction();
}  public interface OnCheckChangedListener{
        /**
         * Reports the new check state of a type 99 tax reason row and its position.
         */
        void  onCheckChanged(boolean flag,int position);
}
   public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    /**
     * Several codes call deleteListener without a null check, so screens of those codes must call
     * this before the user can act.
     */
    public void setDeleteListener(ItemLongPressListener listener) {
        this.deleteListener = listener;
    }
    public void setStatusCallback(SafeKeyboardHelper amountFormatter) {
        // The binds of types 51 and 53 attach their amount fields to mAmountFomatter.
        this.mAmountFomatter = amountFormatter;
    }
    /**
     * context here is the argument, so this can be called before any holder exists.
     */
    public void setDisplayTextFromContext(Context context){
        // The display text becomes the current company's id (stored as enterpriseId), so its row shows blue.
        displayText= UserPrefs.getEnterpriseId(context);
    }
    public void setDisplayText(String displayText){
        this.displayText = displayText;
    }
    /**
     * Replaces the list and redraws every row; the adapter keeps the reference rather than copying
     * it.
     */
    public void updateItems(List<?> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }
    /**
     * viewCode becomes itemCount, the screen code that selects layouts, and itemType, the code
     * onBindViewHolder reads. It is not the number of items.
     */
    public ItemAdapter(List<?> list, int viewCode){
        // Constructors leave context null; onCreateViewHolder fills it in before any bind.
        items = list;
        itemCount = viewCode;
        itemType = viewCode;
    }
    /**
     * Also keeps the page view, which editable bank rows use to keep their inputs visible above
     * the keyboard.
     */
    public ItemAdapter(List<?> items, int itemType, View fragmentView) {
        this.focusView = fragmentView;
        this.items = items;
        itemCount = itemType;
        this.itemType = itemType;
    }
    /**
     * Controls the wait-for-approval month cell of salary table rows; each bind applies it after
     * the tax columns.
     */
    public boolean showWaitApprovalMonth;
    public boolean showTip;
    public boolean showPersonalSocialSecurity;
    public boolean showCompanySocialSecurity;
    public boolean showSalaryMonth;
    /**
     * Every amount field of types 51 and 53 is attached to this helper on each bind. Type 51
     * requires it to be set.
     */
    public SafeKeyboardHelper mAmountFomatter;
    public int spanCount;
    /**
     * Type 56 adds this month text to the status label of a revoked salary flow step when
     * businessType is 40.
     */
    public String salaryMonth;
    /**
     * For code 58 the bind overwrites this from headerVisible; for the other salary codes it keeps
     * what callers assigned.
     */
    public boolean showEndBonus = false;
    public boolean showCompensation = false;
    public boolean showEndBonusTax = false;
    public boolean showCompensationTax = false;
    public boolean hideOther = false;
    /**
     * When true, system message rows never show the red unread dot.
     */
    public boolean hideReadDot = false;
    /**
     * The highlighted row of option lists 69 and 669, given to the four-argument constructor with
     * a String.
     */
    public int checkedPosition;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        menuListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /**
     * Also logs, so the log shows when a screen attaches its listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        Log.d(logTag, "setOnItemClickListener");
    }

    public void setOnTextClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
        Log.d(logTag, "setOnItemClickListener");
    }

    /**
     * The String argument is not stored. checkedPosition decides which option row of codes 69 and
     * 669 turns blue.
     */
    public ItemAdapter(List<?> items, int itemType, int checkedPosition, String tag) {
        this.items = items;
        this.itemType = itemType;
        this.itemCount = itemType;
        this.checkedPosition = checkedPosition;
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        checkChangedListener = listener;
        Log.d(logTag, "setOnItemClickListener");
    }

    /**
     * Binding is a run of independent ifs on itemType. Some branches end in return, which ends the
     * whole bind at that point. Listeners capture the position at bind time, so a row moved by an
     * insert or removal reports its old index until it is rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Asset rows: name, used life, the remaining value derived below, and the initial price. A
        // row tap reports the position.
        if (itemType == 107) {

            ZCListBean.DataBean.ListBean salaryDetailItem_ = (ZCListBean.DataBean.ListBean) items.get(position);
            holder.tv_name.setText(salaryDetailItem_.getAssetName());
            //使用寿命
            holder.tv_shiyongshouming.setText(salaryDetailItem_.getAssetUsedLife() + "个月");
            //资产剩余价值
            String remainingValue = (new BigDecimal(salaryDetailItem_.getAssetInitPrice()).subtract(new BigDecimal(salaryDetailItem_.getYijitiLeijiZhejiu()))).toString();
            // The remaining value is the initial price minus the accumulated depreciation,
            // computed with BigDecimal so decimals stay exact. Example: "1200.00" minus "300.50"
            // gives "899.50". Either field that is not a number throws NumberFormatException.
            holder.tv_jingzhijine.setText(remainingValue);
            holder.ll_head.setTag(position);
            holder.ll_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick2(v, position);
                    }
                }
            });

            //资产原值
            holder.tv_sum.setText("¥" + salaryDetailItem_.getAssetInitPrice());
            // getIsDeal is parsed as an int. Any nonzero value shows zero months left and a zero
            // value in red; zero shows the remaining months and the computed value in black.
            if (Integer.parseInt(salaryDetailItem_.getIsDeal()) != 0) {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.text_gray_999));

                holder.tv_shengyucishu.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                holder.tv_shengyucishu.setText("0个月");
                //剩余价值
                holder.tv_jingzhijine.setText("¥0");
                holder.tv_jingzhijine.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
            } else {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                //剩余摊销期数
                holder.tv_shengyucishu.setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.tv_shengyucishu.setText(salaryDetailItem_.getAssetShengyuLife() + "个月");
                //剩余价值
                holder.tv_jingzhijine.setText("¥" + remainingValue);
                holder.tv_jingzhijine.setTextColor(context.getResources().getColor(R.color.black_262626));
            }

        }
        // Grouped staff rows. Title items show the department and head count and toggle their
        // group; child items show salary figures and hide themselves while their group is
        // collapsed.
        if (itemType == SalaryManagerFragment.TYPE_STAFF) {
            SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean salaryDetailItem_ = (SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean) items.get(position);
            boolean isTitle = salaryDetailItem_.isTitle();
            if (isTitle) {
                if (holder.tv_tlt != null) {
                    holder.tv_tlt.setText(salaryDetailItem_.getDepartmentName() + " " + salaryDetailItem_.getTotalPerson() + "人");
                }
                Log.d("frqSize4Title----", salaryDetailItem_.getDepartmentName() + " ");
                // Only the first title hides the top separator, so the list does not start with a
                // gap line.
                if (position == 0) {
                    holder.ll_top_fg.setVisibility(View.GONE);
                }
                if (salaryDetailItem_.isShow()) {
                    holder.close.setImageDrawable(context.getDrawable(R.mipmap.shouqi_icon_hui));
                } else {
                    holder.close.setImageDrawable(context.getDrawable(R.mipmap.zhankai_icon_hui));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag carries the state to switch to: "0" when the group is currently
                        // shown, "1" when hidden. The int passed is the group's type string parsed
                        // as a number, not a position.
                        if (salaryDetailItem_.isShow()) {
                            v.setTag("0");
                        } else {
                            v.setTag("1");
                        }
                        // deleteListener is called without a null check, so this list type needs
                        // an ItemLongPressListener set before any header is tapped.
                        deleteListener.onItemClick(v, Integer.parseInt(salaryDetailItem_.getType()));
                    }
                });
            } else {
                // A collapsed child gets zero height and width as well as GONE, so it takes no
                // space in the list. A shown child gets the fixed dp_62 height and full width
                // back, which also restores a recycled holder.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                boolean show = salaryDetailItem_.isShow();
                if (show) {
                    layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_62);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {

                    holder.itemView.setVisibility(View.GONE);
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                }
                GlideUtils.loadAvatar(null, holder.iv_img_head, salaryDetailItem_.getName(), context);
                Log.d("frqSize4", salaryDetailItem_.getName() + " ");
                String jxSalary =
                        salaryDetailItem_.getAcheBouns();
                String kkSalary =
                        salaryDetailItem_.getkSalary();
                String subsidySalary =
                        salaryDetailItem_.getButieSalary();
                TextViewUtils.setTextOrZero(holder.tv_jixiao_sum, jxSalary);
                TextViewUtils.setTextOrZero(holder.tv_bt_sum, subsidySalary);
                TextViewUtils.setTextOrZero(holder.tv_kk_sum, kkSalary);
                if (holder.title_name != null) {

                    holder.title_name.setText(salaryDetailItem_.getName());
                    // The divider under a child is hidden when the next item is a title or this is
                    // the last item, so no group ends with a line.
                    if (items.size() - 1 > position && ((SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean) (items.get(position + 1))).isTitle()) {
                        holder.view_.setVisibility(View.GONE);
                    }
                    if (items.size() - 1 == position) {
                        holder.view_.setVisibility(View.GONE);
                    }
                    int salaryStatus =
                            salaryDetailItem_.getSalaryStatus();
                    // Base name color: statuses 2 and 4 gray-blue, 3 red, and any other status
                    // blue. The blocks below may then replace it.
                    if (salaryStatus == 2 || salaryStatus == 4) {
                        holder.title_name.setTextColor(Color.parseColor("#9da5b2"));
                    } else if (salaryStatus == 3) {
                        holder.title_name.setTextColor(Color.parseColor("#E74B47"));
                    } else {
                        holder.title_name.setTextColor(Color.parseColor("#4C8AFC"));
                    }

                    // Status 1 shows no status text when isFinish is 1. Otherwise the name and
                    // status turn red with the notice in brackets, or a fixed label when the
                    // notice is empty.
                    if (salaryStatus == 1) {
                        holder.status.setVisibility(View.GONE);
                        holder.status.setText("");
                        if (salaryDetailItem_.getIsFinish() == 1) {
                            holder.title_name.setTextColor(Color.parseColor("#4C8AFC"));
                            holder.status.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.status.setVisibility(View.GONE);
                            holder.status.setText("");
                        } else {

                            holder.title_name.setTextColor(Color.parseColor("#E74B47"));
                            holder.status.setTextColor(Color.parseColor("#E74B47"));
                            holder.status.setVisibility(View.VISIBLE);
                            String notice =
                                    salaryDetailItem_.getNotice();
                            if (notice == null || notice.isEmpty()) {
                                holder.status.setText("(未完善)");
                            } else {
                                holder.status.setText("(" + notice + ")");
                            }
                        }

                    } else {
                        // For other statuses the bracketed name comes from
                        // AccountDict.salaryStatusName. Status 2 is orange unless unfinished,
                        // which turns it red with the notice; status 3 is red.
                        holder.status.setVisibility(View.VISIBLE);
                        holder.status.setText("(" + AccountDict.salaryStatusName(salaryStatus) + ")");
                        if (2 == salaryStatus) {
                            holder.status.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                            holder.title_name.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                            if (salaryDetailItem_.getIsFinish() != 1) {
                                holder.title_name.setTextColor(Color.parseColor("#E74B47"));
                                holder.status.setTextColor(Color.parseColor("#E74B47"));
                                holder.status.setVisibility(View.VISIBLE);
                                String notice =
                                        salaryDetailItem_.getNotice();
                                if (notice == null || notice.isEmpty()) {
                                    holder.status.setText("(未完善)");
                                } else {
                                    holder.status.setText("(" + notice + ")");
                                }
                            }
                        } else if (3 == salaryStatus) {
                            holder.status.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                            holder.title_name.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                        }
                    }

                    holder.pos.setText(salaryDetailItem_.getPosition());
                    // Strips trailing zeros and avoids scientific notation: "5000.00" gives
                    // "5000", "3500.50" gives "3500.5", and "0.00" gives "0". getDeSalary must be
                    // a numeric string.
                    String deSalary = new BigDecimal(salaryDetailItem_.getDeSalary()).stripTrailingZeros().toPlainString();
                    if (deSalary == null || deSalary.isEmpty() || deSalary.equals("0")) {
                        holder.newge.setText("￥" + new BigDecimal(salaryDetailItem_.getDeSalary()).stripTrailingZeros().toPlainString());
                    } else {
                        holder.newge.setText("￥" + deSalary);
                    }
                    // A debounced tap reports the position; this path needs itemClickListener set.
                    holder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            itemClickListener.onItemClick2(view, position);
                        }
                    });
                    // Consuming the long press keeps it from reaching any other handler.
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                }
            }
        }
        // Image picker cells. An empty path shows the upload drawable and hides the remove button,
        // so only real images can be removed.
        if (itemType == 101) {
            QueryTableImg.TableImgData_.ImgInfo_ item = (QueryTableImg.TableImgData_.ImgInfo_) items.get(position);
            String imgPath = item.getImgPath();

            if (TextUtils.isEmpty(imgPath)) {
                Log.d("ImgList", "---1  " + imgPath);
                Glide.with(context).load(R.drawable.shangchuantupian).into(holder.img);
                holder.iv_remove.setVisibility(View.GONE);
            } else {
                Log.d("ImgList", "---2  " + imgPath);
                Glide.with(context).load(imgPath).into(holder.img);
                holder.iv_remove.setVisibility(View.VISIBLE);
            }

            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onItemClick(v, position);
                    }
                }
            });
            // The image tap goes to itemClickListener without a null check.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick2(v, position);
                }
            });
        }
        // Attendance place rows with a check box and a check-mark image, both set from the bean's
        // isCheck.
        if (itemType == 100) {
            AttendancePlaceBean.DataDTO.RecordsDTO sd_ = (AttendancePlaceBean.DataDTO.RecordsDTO) items.get(position);
            String placeName = sd_.getPlaceName();
            holder.placename.setText(placeName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {

                        // Both listeners put the target state in the tag. A row tap on a checked
                        // row sends "0". The box has already toggled when its own onClick runs, so
                        // a checked box there sends "1". The bind sets the box from isCheck, so a
                        // change lasts only if the listener writes it to the bean.
                        if (holder.checkBox.isChecked()) {
                            v.setTag("0");
                        } else {
                            v.setTag("1");
                        }
                        itemClickListener.onItemClick2(v, position);
                    }
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {

                        if (holder.checkBox.isChecked()) {
                            v.setTag("1");
                        } else {
                            v.setTag("0");
                        }
                        itemClickListener.onItemClick2(v, position);
                    }
                }
            });
            // The last row hides its divider so the list has no trailing line.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            }
            boolean itemChecked = sd_.isCheck();


            if (itemChecked) {
                holder.checkBox.setChecked(true);
                holder.iv_choose.setVisibility(View.VISIBLE);

            } else {
                holder.checkBox.setChecked(false);
                holder.iv_choose.setVisibility(View.INVISIBLE);
            }

        }
        // Tax reason rows. Tapping the name flips the box, writes the new state into the bean and
        // reports it. With no checkChangedListener, nothing changes.
        if (itemType == 99) {
            TaxReason_ taxReason_ = (TaxReason_) items.get(position);
            holder.cb.setChecked(taxReason_.isChecked());
            holder.tv_tax_name.setText(taxReason_.getTaxReason_t());
            holder.tv_tax_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("frqTag", "1 ");
                    if (checkChangedListener != null) {
                        boolean checked = !holder.cb.isChecked();
                        holder.cb.setChecked(checked);
                        taxReason_.setChecked(checked);
                        checkChangedListener.onCheckChanged(checked, position);
                        Log.d("frqTag", "2 ");
                    }
                }
            });
        }
        // Day rows where position 0 is day 1. Unless collapsed, today's row (position+1 equals
        // DateUtils.getDayOfMonth()) turns blue with its dot, and later days turn gray. Example:
        // on day 15, position 14 is blue and positions 15 onward are gray.
        if (itemType == 97 || itemType == 970) {
            ClockInDateBean clockInDateBean = (ClockInDateBean) items.get(position);
            holder.clock_in_date.setText(clockInDateBean.getDay());
            holder.clock_in_week.setText(clockInDateBean.getWeek());
            // The dot is hidden first so a recycled holder does not keep a previous row's today
            // marker.
            holder.dot.setVisibility(View.GONE);

            if (!isCollapsed) {
                int currentDay = DateUtils.getDayOfMonth();
                if (position + 1 == currentDay) {
                    holder.clock_in_date.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                    holder.clock_in_week.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                    holder.dot.setVisibility(View.VISIBLE);
                }
                if (position >= currentDay) {
                    holder.clock_in_date.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                    holder.clock_in_week.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                }
            }
        }
        // Punch cells show a fixed check mark for every position.
        if (itemType == 96) {
            holder.isPunch.setText("√");
        }
        if (itemType == 95) {
            String realDate = (String) items.get(position);
            holder.signInDate.setText(realDate);
        }
        // Attendance rules: place title, range in metres, weekdays plus the list of work periods,
        // and edit and delete actions.
        if (itemType == 93) {
            AttendancePlaceBean.DataDTO.RecordsDTO sd_ = (AttendancePlaceBean.DataDTO.RecordsDTO) items.get(position);
            String placeName = sd_.getPlaceName();
            holder.tv_place_title.setText(placeName);
            holder.tv_metre.setText(sd_.getRange() + "米");
            List<AttendancePlaceBean.DataDTO.RecordsDTO.TimesDTO> times = sd_.getTimes();
            String workTimes = "";
            // Each period adds a space and then start-end. Two periods give " a-b c-d".
            for (int i = 0; i < times.size(); i++) {
                workTimes = workTimes + " " + times.get(i).getWorkTime() + "-" + times.get(i).getKnockOffTime();
            }
            // Each digit 1 to 7 in getClockWeek becomes a weekday character and each comma becomes
            // a list separator. Any other character stays as it is.
            String week = sd_.getClockWeek().replace("1", "一").replace("2", "二").replace("3", "三")
                    .replace("4", "四").replace("5", "五").replace("6", "六").replace("7", "日")
                    .replace(",", "、");
            holder.tv_workTime.setText("每周" + week + workTimes);
            // Delete passes the rule's id from getId as the int, with tag "2". Edit passes the
            // position, with tag "1". The listener must read the tag to know which the number is.
            holder.img_del.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    Log.d("frqDele", "0");
                    if (itemClickListener != null) {
                        view.setTag("2");
                        itemClickListener.onItemClick2(view, sd_.getId());
                    }

                }
            });
            holder.img_edit.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    Log.d("frqDele", "0");
                    if (itemClickListener != null) {
                        view.setTag("1");
                        itemClickListener.onItemClick2(view, position);
                    }

                }
            });
            // Rules are numbered from 1 in list order.
            holder.tv_times.setText("上下班打卡规则" + (position + 1));
        }
        if (itemType == 89) {
            // Each bind clears the container and then appends 20 rows, so a recycled holder is
            // refilled rather than grown.
            holder.ll_sigin_in.removeAllViews();
            for (int i = 0; i < 20; i++) {

                View view = PopWindowUtils.inflateLayout(context, R.layout.clock_item);
                holder.ll_sigin_in.addView(view);
            }
        }


        // Contact detail rows show the amount, a 1-based index and the title.
        if (itemType == 71) {
            PostContactDetailData_ postContactDetailData_ = (PostContactDetailData_) items.get(position);
            holder.content.setText(postContactDetailData_.getAmt());
            holder.Order.setText(position + 1 + "");
            holder.receiver_title_tv.setText(postContactDetailData_.getTitle());
        }

        // System message rows show time and title under a fixed heading. A tap reports the
        // position without a null check.
        if (itemType == 80) {
            SystemMessage_.SystemMessageDataItem_ sd_ = (SystemMessage_.SystemMessageDataItem_) items.get(position);
            holder.time.setText(sd_.getCreateTime());
            holder.title_name_system.setText(sd_.getMessageTitle() + "");
            holder.title.setText("系统通知");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick2(v, position);
                }
            });
        }
        // Salary staff picker rows with a check box. Both listeners write the box state into the
        // bean and report it with the row root: the box has already toggled on its own click,
        // while the row click flips it first.
        if (itemType == 79) {
            QuerySalary_.QuerySalaryDataItem sd_ = (QuerySalary_.QuerySalaryDataItem) items.get(position);


            holder.moneyNum.setText("¥" + sd_.getNetSalary());

            GlideUtils.loadAvatar("", holder.iv_img_head, sd_.getNickName(), context);
            holder.userJobPosition.setText(sd_.getPosition());
            holder.cb_choose.setChecked(sd_.isChecked());
            holder.userName.setText(sd_.getNickName());
            holder.cb_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sd_.setChecked(holder.cb_choose.isChecked());
                    menuListener.onCheckChanged(holder.cb_choose.isChecked(), position, holder.userJobItems);
                }
            });
            holder.userJobItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cb_choose.setChecked(!holder.cb_choose.isChecked());
                    sd_.setChecked(holder.cb_choose.isChecked());
                    menuListener.onCheckChanged(holder.cb_choose.isChecked(), position, holder.userJobItems);
                }
            });

        }
        if (itemType == 77) {
            // Attachment image rows whose items are URL strings. An empty URL starts no load.
            String url = (String) items.get(position);
            Log.d("frqurl", "" + url);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(holder.roundedImageView);
            }

            holder.roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick2(v, position);
                    }
                }
            });
        }
        // Report subject rows. When the bean says isShow and carries a ReportDetailBean, a nested
        // ReportDetailAdapter of code 38 is built each bind; when isShow is false the nested list
        // is hidden.
        if (itemType == 75) {
            InputDetail_.IdData_.IdItem_ sd_ = (InputDetail_.IdData_.IdItem_) items.get(position);
            // The balance is passed through NumberFormatter.formatMoney.
            holder.tv_money.setText("" + NumberFormatter.formatMoney(sd_.getSubjectBalance()));
            holder.reportTitle.setText(sd_.getTitle());

            holder.order.setText(position + 1 + "");
            InputDetail_.IdData_.IdItem_ idItem_ = (InputDetail_.IdData_.IdItem_) items.get(position);
            if (idItem_.isShow()) {
                ReportDetailBean reportDetailBean = idItem_.getReportDetailBean();
                if (reportDetailBean != null) {
                    List<ReportDetailBean.DataBean.ListBean> list = reportDetailBean.getData().getList();

                    ReportDetailAdapter reportAdapter = new ReportDetailAdapter(context, list, 38);
                    holder.rv_detail.setVisibility(View.VISIBLE);
                    holder.rv_detail.setAdapter(reportAdapter);
                    holder.rv_detail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    reportAdapter.setOnItemClickListener(new ReportDetailAdapter.ReportItemClickListener() {
                        @Override
                        public void onItemClick(View v, String s) {

                        }
                    });
                }
            } else {
                holder.rv_detail.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick2(v, position);
                }
            });
            // Paints the row gray while pressed and white on release or move. It returns false so
            // click and long click still fire.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 设置按下时的背景颜色
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_f4f4f4));
                            break;
                        case MotionEvent.ACTION_UP:
                            // 恢复原始背景颜色
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // 移动时恢复原始背景颜色
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                            break;
                    }
                    return false; // 返回false，让其他事件处理程序继续处理
                }
            });

            // Reports the long press but returns false, leaving it unconsumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onPositionClick(position, v);
                    }
                    return false;
                }
            });
        }

        // Industry choices. The tag routes taps through onClick's text-record case: a position tag
        // has at most five characters, so it becomes an item click. The chosen entry is blue.
        if (itemType == 102) {

            QueryIndustryNature_.DataBean queryIndustryNature_ = (QueryIndustryNature_.DataBean) items.get(position);
            holder.tv.setText(queryIndustryNature_.getIndustryName());

            holder.tv.setTag(position);
            holder.tv.setOnClickListener(this);
            if (queryIndustryNature_.isChoose()) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.black_262626));
            }
            if (position == items.size()) {
                PopWindowUtils.hideView(holder.view);
            } else {
                PopWindowUtils.showView(holder.view);
            }

        }
        // String option lists. The color is set in steps and the last step wins: 69 and 669 are
        // blue only at checkedPosition, 39 and 669 are then blue everywhere, and any text
        // containing the literal checked below turns gray. Example: code 669 shows every ordinary
        // row blue.
        if (itemType == 69 || itemType == 39 || itemType == 94 || itemType == 669) {
            String optionText = (String) items.get(position);

            if (itemType == 69 || itemType == 669) {
                Log.d("frqPoo", checkedPosition + " " + position);
                if (checkedPosition == position) {
                    holder.tv.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                } else {
                    holder.tv.setTextColor(context.getResources().getColor(R.color.black_262626));
                }
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.black_262626));
            }
            if (itemType == 39 || itemType == 669) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                // Codes 39 and 669 hide the divider of the last row.
                if (position == items.size() - 1) {
                    PopWindowUtils.hideView(holder.view);
                }
            }
            if (optionText.contains("生产")) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
            }

            holder.tv.setText(optionText);
            // Taps go through onClick's text-record case with the position tag.
            holder.tv.setTag(position);
            holder.tv.setOnClickListener(this);
            if (position == items.size()) {
                PopWindowUtils.hideView(holder.view);
            }
        }
        // Salary record rows. Month and head count views may be missing from the layout and are
        // null-checked. Status 4 is red, 2 is orange, and the rest gray; the red dot shows when
        // getIsHaveNoFafang is 1.
        if (itemType == 67) {
            SalaryRecord_.SalaryRecordData_ sd_ = (SalaryRecord_.SalaryRecordData_) items.get(position);
            if (holder.tv_month != null) {
                holder.tv_month.setText(sd_.getBelongMonth() + "月工资表");
            }
            if (holder.num != null) {
                holder.num.setText(sd_.getTotalCount() + "人");
            }
            holder.manpower.setText("¥" + sd_.getManpower());
            holder.llRecode.setTag(position);
            holder.llRecode.setOnClickListener(this);
            int status = sd_.getStatus();
            String v = AccountDict.payrollApprovalStatusName(status);
            if (status == 4) {
                holder.record_status.setTextColor(Color.parseColor("#E74B47"));
            } else if (status == 2) {
                holder.record_status.setTextColor(Color.parseColor("#f58e21"));
            } else {
                holder.record_status.setTextColor(Color.parseColor("#999999"));
            }
            holder.record_status.setText(v);
            if (sd_.getIsHaveNoFafang() == 1) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.INVISIBLE);
            }
        }
        // Opening balances. With enabled true the items are PostSubjectTaxTable_.SubjectItemInfo
        // and editable; with false they are QuerySubject_.QuerySubjectData_, read-only, with the
        // delete view hidden.
        if (itemType == 64) {

            if (enabled) {
                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) items.get(position);
                // When both shown amounts are zero, the raw debit and credit are netted and the
                // result put on one side. Example: debit "500" and credit "200" give debit "300.0"
                // and credit "0"; a negative net goes to credit as its absolute value. Writing the
                // result back keeps the net unchanged, so a rebind shows the same figures.
                if (Double.parseDouble(subjectItemInfo.getQichuAmountCredit_show()) == 0 && Double.parseDouble(subjectItemInfo.getQichuAmountDebit_show()) == 0) {
                    String qichuAmountDebit = subjectItemInfo.getQichuAmountDebit();
                    String qichuAmountCredit = subjectItemInfo.getQichuAmountCredit();
                    double v = new BigDecimal(qichuAmountDebit).subtract(new BigDecimal(qichuAmountCredit)).doubleValue();
                    String debit = "0";
                    String credit = "0";
                    if (v > 0) {
                        debit = v + "";
                    } else {
                        credit = Math.abs(v) + "";
                    }

                    subjectItemInfo.setQichuAmountDebit(debit);
                    subjectItemInfo.setQichuAmountCredit(credit);
                    holder.credit.setText(credit);
                    holder.debit.setText(debit);
                } else {
                    // Otherwise the shown amounts are netted the same way and written back into
                    // the shown fields.
                    String qichuAmountDebit = subjectItemInfo.getQichuAmountDebit_show();
                    String qichuAmountCredit = subjectItemInfo.getQichuAmountCredit_show();
                    double v = new BigDecimal(qichuAmountDebit).subtract(new BigDecimal(qichuAmountCredit)).doubleValue();
                    String debit = "0";
                    String credit = "0";
                    if (v > 0) {
                        debit = v + "";
                    } else {
                        credit = Math.abs(v) + "";
                    }

                    subjectItemInfo.setQichuAmountDebit_show(debit);
                    subjectItemInfo.setQichuAmountCredit_show(credit);
                    holder.credit.setText(credit);
                    holder.debit.setText(debit);
                }

                // The label is whatever AccountDict.indentForLength returns for the subject code,
                // followed by the name.
                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());
                // Tapping the balance area reports the position through deleteListener, if it is
                // set.
                holder.balance_sum.setTag(position);
                holder.balance_sum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteListener != null) {
                            deleteListener.onItemClick(v, position);
                        }
                    }
                });

            } else {
                holder.balance_sum.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ subjectItemInfo = (QuerySubject_.QuerySubjectData_) items.get(position);
                holder.credit.setText(subjectItemInfo.getQichuAmountCredit() + "");
                holder.debit.setText(subjectItemInfo.getQichuAmountDebit() + "");
                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode())
                        + subjectItemInfo.getSubjectName());
            }
        }
        // Current-period amounts. When both raw values parse to zero, the shown values are
        // displayed; otherwise the raw ones are. All four must be numeric strings.
        if (itemType == 73) {

            if (enabled) {
                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) items.get(position);
                Log.d(logTag, "subjectItemInfo.getBenqiAmountCredit_show(): " + subjectItemInfo.getBenqiAmountCredit_show());
                Log.d(logTag, "subjectItemInfo.getBenqiAmountDebit_show(): " + subjectItemInfo.getBenqiAmountDebit_show());
                Log.d(logTag, "subjectItemInfo.getBenqiAmountCredit(): " + subjectItemInfo.getBenqiAmountCredit());
                Log.d(logTag, "subjectItemInfo.getBenqiAmountDebit(): " + subjectItemInfo.getBenqiAmountDebit());
                if (Double.parseDouble(subjectItemInfo.getBenqiAmountCredit()) == 0 && Double.parseDouble(subjectItemInfo.getBenqiAmountDebit()) == 0) {
                    holder.credit.setText(subjectItemInfo.getBenqiAmountCredit_show());
                    holder.debit.setText(subjectItemInfo.getBenqiAmountDebit_show());
                } else {
                    holder.credit.setText(subjectItemInfo.getBenqiAmountCredit());
                    holder.debit.setText(subjectItemInfo.getBenqiAmountDebit());
                }
                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());
                holder.balance_sum.setTag(position);
                holder.balance_sum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deleteListener has no null check in this branch, unlike type 64.
                        deleteListener.onItemClick(v, position);
                    }
                });


            } else {
                holder.balance_sum.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ subjectItemInfo = (QuerySubject_.QuerySubjectData_) items.get(position);
                holder.credit.setText(subjectItemInfo.getBenqiAmountCredit() + "");
                holder.debit.setText(subjectItemInfo.getBenqiAmountDebit() + "");
                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode())
                        + subjectItemInfo.getSubjectName());
            }
        }
        // Year amounts. Each side independently falls back to its shown value when its raw value
        // is zero.
        if (itemType == 74) {
            if (enabled) {
                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) items.get(position);
                if (Double.parseDouble(subjectItemInfo.getYearAmountCredit()) == 0) {

                    holder.credit.setText(subjectItemInfo.getYearAmountCredit_show());
                } else {
                    holder.credit.setText(subjectItemInfo.getYearAmountCredit());
                }
                if (Double.parseDouble(subjectItemInfo.getYearAmountDebit()) == 0) {
                    holder.debit.setText(subjectItemInfo.getYearAmountDebit_show());
                } else {

                    holder.debit.setText(subjectItemInfo.getYearAmountDebit());
                }

                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());
                holder.balance_sum.setTag(position);
                holder.balance_sum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onItemClick(v, position);
                    }
                });
            } else {
                holder.balance_sum.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ subjectItemInfo = (QuerySubject_.QuerySubjectData_) items.get(position);
                holder.credit.setText(subjectItemInfo.getYearAmountCredit() + "");
                holder.debit.setText(subjectItemInfo.getYearAmountDebit() + "");
                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode())
                        + subjectItemInfo.getSubjectName());
            }
        }
        // Closing balance: opening plus current period on each side, then netted. Example with the
        // shown sums zero: raw debits 100 and 50, raw credits 30 and 0 give credit 30 and net
        // debit 150 − 30 = 120, so debit "120" and credit "0".
        if (itemType == 88) {
            if (enabled) {

                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) items.get(position);
                Log.d(logTag, "subjectItemInfo.getQichuAmountCredit_show: " + subjectItemInfo.getQichuAmountCredit_show());
                Log.d(logTag, "subjectItemInfo.getQichuAmountCredit(): " + subjectItemInfo.getQichuAmountCredit());
                Log.d(logTag, "subjectItemInfo.getBenqiAmountDebit_show: " + subjectItemInfo.getBenqiAmountDebit_show());
                Log.d(logTag, "subjectItemInfo.getBenqiAmountDebit(): " + subjectItemInfo.getBenqiAmountDebit());
                BigDecimal qichuAmountCredit_show = new BigDecimal(subjectItemInfo.getQichuAmountCredit_show()).add(new BigDecimal(subjectItemInfo.getBenqiAmountCredit_show()));
                BigDecimal qichuAmountDebit_show = new BigDecimal(subjectItemInfo.getQichuAmountDebit_show()).add(new BigDecimal(subjectItemInfo.getBenqiAmountDebit_show()));
                if (qichuAmountCredit_show.doubleValue() == 0 && qichuAmountDebit_show.doubleValue() == 0) {
                    BigDecimal sumCredit = new BigDecimal(subjectItemInfo.getQichuAmountCredit()).add(new BigDecimal(subjectItemInfo.getBenqiAmountCredit()));
                    BigDecimal sumDebit = new BigDecimal(subjectItemInfo.getQichuAmountDebit()).add(new BigDecimal(subjectItemInfo.getBenqiAmountDebit())).subtract(sumCredit);

                    if (sumDebit.doubleValue() >= 0) {
                        holder.debit.setText(sumDebit.toString() + "");
                        holder.credit.setText("0");
                    } else {
                        holder.credit.setText(sumDebit.abs().toString() + "");
                        holder.debit.setText("0");
                    }


                } else {

                    // When the shown sums are not both zero, the net is shown debit minus shown
                    // credit; a negative net goes to credit as its absolute value.
                    BigDecimal sumDebit = qichuAmountDebit_show.subtract(qichuAmountCredit_show);

                    if (sumDebit.doubleValue() >= 0) {
                        holder.debit.setText(sumDebit.toString() + "");
                        holder.credit.setText("0");
                    } else {
                        holder.credit.setText(sumDebit.abs().toString() + "");
                        holder.debit.setText("0");
                    }
                }


                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());
                holder.balance_sum.setTag(position);
                holder.balance_sum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onItemClick(v, position);
                    }
                });

            } else {
                // Read-only mode shows the bean's own closing amounts instead of computing them.
                holder.balance_sum.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ subjectItemInfo = (QuerySubject_.QuerySubjectData_) items.get(position);
                holder.credit.setText(subjectItemInfo.getQimoAmountCredit() + "");
                holder.debit.setText(subjectItemInfo.getQimoAmountDebit() + "");
                holder.subject_tv.setText(AccountDict.indentForLength(subjectItemInfo.getSubjectCode())
                        + subjectItemInfo.getSubjectName());
            }


        }

        // Subject picker rows. The label is indentForLength's result for the code, then the code,
        // a space and the name. Clickable subjects are dark and routed through onClick; the others
        // are light and not clickable.
        if (itemType == 62) {


            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ createInputSubjectDetailInfo_ = (QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_) items.get(position);
            String subjectCode = createInputSubjectDetailInfo_.getSubjectCode();
            createInputSubjectDetailInfo_.getFatherCode();
            holder.ms_tv.setText(AccountDict.indentForLength(subjectCode) + subjectCode + " " + createInputSubjectDetailInfo_.getSubjectName());
            holder.ms_tv.setTag(position);

            if (createInputSubjectDetailInfo_.isClickable()) {
                holder.ms_tv.setClickable(true);
                holder.ms_tv.setOnClickListener(this);
                holder.ms_tv.setTextColor(Color.parseColor("#262626"));
            } else {
                holder.ms_tv.setClickable(false);
                holder.ms_tv.setTextColor(Color.parseColor("#dbdbdb"));
            }
        }
        if (itemType == 61) {
            // The first bind of position 0 claims the highlight; selectedMenuView is the one currently
            // highlighted view that a click un-highlights.
            if (position == 0 && selectedMenuView == null) {
                selectedMenuView = holder.tv_left_menu;
                holder.tv_left_menu.setBackgroundResource(R.color.white);
                holder.tv_left_menu.setTextColor(Color.parseColor("#4C8AFC"));
            }
            String menuTitle = (String) items.get(position);
            holder.tv_left_menu.setText(menuTitle);
            holder.tv_left_menu.setTag(position);
            // A tap stores selectedPosition and reports it, highlights this entry, resets the
            // entry stored before, then stores this view as the highlighted one.
            holder.tv_left_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    itemClickListener.onItemClick2(v, position);
                    holder.tv_left_menu.setBackgroundResource(R.color.white);
                    holder.tv_left_menu.setTextColor(Color.parseColor("#4C8AFC"));
                    if (selectedMenuView != null) {
                        selectedMenuView.setBackgroundResource(R.color.bg_gray_f4f4f4);
                        selectedMenuView.setTextColor(Color.parseColor("#262626"));
                    }

                    selectedMenuView = (TextView) v;
                }
            });

        }
        // Category rows. A tap reports rl_mine_category rather than the tapped text as the view.
        if (itemType == 60 || itemType == 70) {
            holder.tv_category.setTag(position);
            holder.tv_category.setText((String) items.get(position));
            holder.tv_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onItemClick2(holder.rl_mine_category, position);
                }
            });
            // This return ends the whole bind for layouts without the state text. No later branch
            // handles 60 or 70, so nothing else is skipped.
            if (holder.iv_upload == null) {
                return;
            }

            // Position 4 gets a different prompt from all other rows.
            if (position == 4) {
                holder.iv_upload.setText("如有请录入");
            } else {
                holder.iv_upload.setText("录入");
            }
        }
        // Subsidy rows are rebuilt from subsidies on each bind. The first subsidy whose
        // getSubsidyIdEnterprise equals the company id fills the amount, marks the row checked and
        // stores title as user id along with the subsidy id. intValue drops the fraction: 150.75
        // shows "150".
        if (itemType == 53) {

            if (mAmountFomatter != null) {
                mAmountFomatter.attach(holder.hint_tv);
            }
            QuerySubsidy_.SubsidyCompany tableInfo_ = (QuerySubsidy_.SubsidyCompany) items.get(position);
            for (int i = 0; i < subsidies.size(); i++) {

                QuerySubsidy_.Subsidy subsidy = subsidies.get(i);
                if (subsidy.getSubsidyIdEnterprise().equals(tableInfo_.getId())) {
                    holder.hint_tv.setText("" + subsidy.getSubsidyMoney().intValue());
                    // Both maps are keyed by getAdapterPosition, so they follow the row's current
                    // place in the adapter.
                    hintMap.put(holder.getAdapterPosition(), "" + subsidy.getSubsidyMoney().intValue());
                    tableInfo_.setChecked(true);
                    Log.d(logTag, "设置公司补助人员id userId: " + title);
                    tableInfo_.setUserId(title);
                    tableInfo_.setSubsidyId(subsidy.getSubsidyId());
                    break;
                }
            }

            holder.label_tv.setText(tableInfo_.getSubsidyName());
            labelMap.put(holder.getAdapterPosition(), tableInfo_.getSubsidyName());
            if (tableInfo_.isChecked()) {
                holder.ms_item_check.setChecked(true);
            } else {
                holder.ms_item_check.setChecked(false);
            }


            // Typing an amount stores it in hintMap and on the bean. On the last row, once a name
            // is also present, a blank SubsidyCompany is appended so there is always an empty row
            // to type into.
            holder.hint_tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String subsidyMoney = editable.toString();
                    // The amount goes into hintMap and the name into labelMap, as at bind time.
                    hintMap.put(holder.getAdapterPosition(), subsidyMoney);


                    tableInfo_.setSubsidyIdMoney(subsidyMoney);

                    // The list must be mutable for this add; the new last index is then refreshed.
                    if (position == items.size() - 1 && !TextUtils.isEmpty(holder.label_tv.getText().toString())) {
                        QuerySubsidy_.SubsidyCompany subsidyCompany_ = new QuerySubsidy_.SubsidyCompany();

                        ((List) items).add(subsidyCompany_);
                        notifyItemChanged(items.size() - 1);
                    }


                }
            });
            // The name watcher mirrors the amount watcher: it stores the name in labelMap and
            // appends a blank row when the last row also has an amount.
            holder.label_tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String label_tv = editable.toString();
                    labelMap.put(holder.getAdapterPosition(), label_tv);


                    if (position == items.size() - 1 && !TextUtils.isEmpty(holder.hint_tv.getText().toString())) {
                        QuerySubsidy_.SubsidyCompany subsidyCompany_ = new QuerySubsidy_.SubsidyCompany();

                        ((List) items).add(subsidyCompany_);
                        notifyItemChanged(items.size() - 1);
                    }

                }
            });

            // Checking a row whose amount is empty shows a toast and changes nothing. Otherwise
            // the box flips. Checking marks the bean; unchecking clears the flag only when there
            // is no user id, then calls cancelSubsidy, which sends a request only when a user id
            // exists and clears the flag after the server returns code 0.
            if (holder.ll_item_check != null) {
                holder.ll_item_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isChecked = holder.ms_item_check.isChecked();

                        if ((TextUtils.isEmpty(holder.hint_tv.getText().toString())) && !isChecked) {
                            Toast.makeText(context, "请输入补助金额", Toast.LENGTH_SHORT).show();


                        } else {

                            holder.ms_item_check.setChecked(!isChecked);

                            if (!isChecked) {
                                tableInfo_.setChecked(true);
                                Log.d(logTag, "ms_item_check onClick:" + true + " ");
                            } else {
                                Log.d(logTag, "ms_item_check onClick:" + false + " ");
                                if (TextUtils.isEmpty(tableInfo_.getUserId())) {
                                    tableInfo_.setChecked(false);
                                }
                                cancelSubsidy(position, tableInfo_);
                            }


                        }

                    }
                });
            }


        }
        // Employee rows with a pressed-state background, avatar, name and post; a tap reports the
        // position.
        if (itemType == 52) {
            holder.itemView.setBackgroundResource(R.drawable.press_white_gray);
            SalaryAddWork_.SalaryAddWorkItem_ salaryDetailItem_ = (SalaryAddWork_.SalaryAddWorkItem_) items.get(position);
            holder.userJobPosition.setText(salaryDetailItem_.getPosition());
            String userName = salaryDetailItem_.getNickName();
            holder.userName.setText(userName);
            GlideUtils.loadAvatar(salaryDetailItem_.getHead(), holder.iv_img_head, userName, context);
            holder.iv_img_head.setTextSize(R.dimen.x10);
            holder.userJobItems.setTag(position);
            holder.userJobItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick2(v, position);
                }
            });
        }
        // Financial statement table rows: section titles, big titles, or editable rows with a
        // month amount and a year amount.
        if (itemType == 51) {
            QueryCreateTableData_.TableInfo_ tableInfo_ = (QueryCreateTableData_.TableInfo_) items.get(position);
            // fatherId 0 or line -1 marks a section title: only the small title view shows.
            if (tableInfo_.getFatherId() == 0 || tableInfo_.getLine() == -1) {
                holder.rl_account_category.setVisibility(View.GONE);
                holder.ll_account_category.setVisibility(View.VISIBLE);
                holder.tv_account_category_big.setVisibility(View.GONE);
                holder.ll_account_category.setText(tableInfo_.getName());

            } else {
                if (tableInfo_.getLine() == 0 && mode == 10) {
                    holder.rl_account_category.setVisibility(View.GONE);
                    holder.ll_account_category.setVisibility(View.GONE);
                    holder.tv_account_category_big.setVisibility(View.VISIBLE);
                    holder.tv_account_category_big.setText(tableInfo_.getName());
                } else {

                    holder.rl_account_category.setVisibility(View.VISIBLE);
                    holder.ll_account_category.setVisibility(View.GONE);
                    holder.tv_account_category_big.setVisibility(View.GONE);
                    holder.tv_account_content.setText(tableInfo_.getName());


                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.tv_account_content.getLayoutParams();
                    // Level 3 rows get a left margin of the x10 dimension; all others get no
                    // margin.
                    if (tableInfo_.getLevel() == 3) {
                        int i = (int) context.getResources().getDimension(R.dimen.x10);
                        layoutParams.setMargins(i, 0, 0, 0);
                    } else {
                        context.getResources().getDimension(R.dimen.x17);
                        layoutParams.setMargins(0, 0, 0, 0);
                    }
                    // mAmountFomatter is not null-checked here, unlike type 53, so editable table
                    // rows need it set (setStatusCallback).
                    mAmountFomatter.attach(holder.month_et);
                    mAmountFomatter.attach(holder.year_et);
                    // Fills the two fields through TextViewUtils.setEditTextNonZero before the
                    // watchers below are added.
                    TextViewUtils.setEditTextNonZero(holder.month_et, tableInfo_.getMonthAmount());
                    TextViewUtils.setEditTextNonZero(holder.year_et, tableInfo_.getYearAmount());


                    holder.month_et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The watchers act only while their own field has focus. setText
                            // during bind therefore never writes back; only user typing does. Each
                            // saves both fields together, so the bean always holds the pair
                            // currently on screen.
                            if (!holder.month_et.isFocused()) {
                                return;
                            }
                            // In mode 30 with header 1, edits to rows 500 and 600 are ignored.
                            if (headerCount == 1 && mode == 30) {
                                if (tableInfo_.getId().equals("500") || tableInfo_.getId().equals("600")) {
                                    return;
                                }

                            }
                            String yearAmount = "" + TextViewUtils.parseAmount(holder.year_et.getText().toString());
                            tableInfo_.setYearAmount(yearAmount);
                            String monthAmount = "" + TextViewUtils.parseAmount(holder.month_et.getText().toString());
                            tableInfo_.setMonthAmount(monthAmount);
                            // The amounts pass through TextViewUtils.parseAmount, are saved with
                            // InputLiabilityActivity.saveTableInfo, and only then is the listener
                            // told.
                            InputLiabilityActivity.saveTableInfo(tableInfo_);
                            if (tableInfoListener != null) {
                                tableInfoListener.onTableInfoChanged(tableInfo_, position);
                            }
                        }
                    });
                    holder.year_et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            if (!holder.year_et.isFocused()) {
                                return;
                            }
                            if (headerCount == 1 && mode == 30) {
                                if (tableInfo_.getId().equals("500") || tableInfo_.getId().equals("600")) {
                                    return;
                                }
                            }
                            String yearAmount = "" + TextViewUtils.parseAmount(holder.year_et.getText().toString());
                            tableInfo_.setYearAmount(yearAmount);
                            String monthAmount = "" + TextViewUtils.parseAmount(holder.month_et.getText().toString());
                            tableInfo_.setMonthAmount(monthAmount);

                            InputLiabilityActivity.saveTableInfo(tableInfo_);
                            if (tableInfoListener != null) {
                                tableInfoListener.onTableInfoChanged(tableInfo_, position);
                            }
                        }
                    });
                    // In mode 30, fixed row ids become gray and non-focusable: one set for header
                    // 1, another for headers 2 and 22. A non-focusable field cannot gain focus, so
                    // the watchers above never save those rows.
                    if (mode == 30) {
                        if (headerCount == 1) {
                            if (tableInfo_.getId().equals("500") || tableInfo_.getId().equals("600")
                                    || tableInfo_.getId().equals("107") || tableInfo_.getId().equals("206")
                                    || tableInfo_.getId().equals("306") || tableInfo_.getId().equals("400")
                            ) {
                                holder.year_et.setBackgroundResource(R.color.bg_gray_f4f4f4);
                                holder.month_et.setBackgroundResource(R.color.bg_gray_f4f4f4);
                                holder.month_et.setFocusable(false);
                                holder.year_et.setFocusable(false);
                            } else {
                                holder.year_et.setBackgroundResource(R.color.white);
                                holder.month_et.setBackgroundResource(R.color.white);
                                holder.month_et.setFocusable(true);
                                holder.year_et.setFocusable(true);
                            }
                        }

                        if (headerCount == 2 || headerCount == 22) {
                            if (tableInfo_.getId().equals("600") || tableInfo_.getId().equals("500")

                                    || tableInfo_.getId().equals("309") || tableInfo_.getId().equals("308") || tableInfo_.getId().equals("304")
                                    || tableInfo_.getId().equals("212") || tableInfo_.getId().equals("211")

                                    || tableInfo_.getId().equals("206") || tableInfo_.getId().equals("110")
                                    || tableInfo_.getId().equals("109")
                                    || tableInfo_.getId().equals("104")


                            ) {
                                holder.month_et.setBackgroundResource(R.color.bg_gray_f4f4f4);
                                holder.month_et.setFocusable(false);
                                holder.year_et.setFocusable(false);
                                holder.year_et.setBackgroundResource(R.color.bg_gray_f4f4f4);
                            } else {
                                holder.month_et.setBackgroundResource(R.color.white);
                                holder.month_et.setFocusable(true);
                                holder.year_et.setFocusable(true);
                                holder.year_et.setBackgroundResource(R.color.white);
                            }
                        }
                    }
                }

            }
            // Asks for a new layout pass after the visibility and margin changes.
            holder.itemView.requestLayout();
        }


        // Vouchers shown inside another list. The detail table uses code 35, so it has its own
        // title and totals rows; the date and the signer views are hidden.
        if (itemType == 98) {
            Log.d("frqTag", "981");
            Voucher voucher = (Voucher) items.get(position);
            List<VoucherDetail> voucherDetailList = voucher.getVoucherDetailList();

            ItemAdapter detailAdapter = new ItemAdapter(voucherDetailList, 35);

            holder.rv.setAdapter(detailAdapter);

            int isCarryForward = voucher.getIsCarryForward();
            int isSalary = voucher.getIsSalary();
            if (isCarryForward != 1 && isSalary != 1) {
                holder.date.setText(voucher.getBelongtoMonth());
            } else {
                holder.date.setText(voucher.getBelongtoMonth());
            }

            holder.date.setVisibility(View.GONE);
            holder.voucher_num.setVisibility(View.GONE);
            holder.tv_check_men.setVisibility(View.GONE);
            holder.tv_approve_men.setVisibility(View.GONE);
            holder.tv_pay_men.setVisibility(View.GONE);
            holder.tv_make_men.setVisibility(View.GONE);

            List<String> imageList =
                    voucher.getImageList();
            // The attachment link shows as soon as one image path is non-empty, and the return
            // then ends the bind.
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.isEmpty(imageList.get(i))) {
                    holder.tv_attachment.setVisibility(View.VISIBLE);
                    holder.tv_attachment.setTag(position);
                    holder.tv_attachment.setOnClickListener(this);
                    return;
                }
            }
            holder.tv_attachment.setVisibility(View.GONE);

        }


        // The no-more marker returns before any view is touched, because its layout has none of
        // these views.
        if (itemType == 50) {

            Voucher voucher = (Voucher) items.get(position);
            if (voucher.isLast()) {
                return;
            }

            List<VoucherDetail> voucherDetailList = voucher.getVoucherDetailList();

            ItemAdapter detailAdapter = new ItemAdapter(voucherDetailList, 35);
            holder.rv.setAdapter(detailAdapter);

            // A day of "0" shows currentYear, a dash and the last day of currentMonth. Other
            // values without a dash get dashes inserted after the fourth and the sixth characters:
            // "12345678" becomes "1234-56-78", because index 7 already counts the first dash.
            // Values with a dash are shown as they are.
            String belongtoDay = voucher.getBelongtoDay();
            if (belongtoDay != null) {
                if (belongtoDay.equals("0")) {
                    String dayFormatted = "30";
                    int i = currentMonth;
                    if (i == 2) {
                        dayFormatted = "28";
                    } else if (i == 4 || i == 6 || i == 9 || i == 11) {
                        dayFormatted = "30";
                    } else {
                        dayFormatted = "31";
                    }

                    holder.date.setText(currentYear + "-" + dayFormatted);
                } else {
                    String shownDate = belongtoDay;
                    if (!belongtoDay.contains("-")) {
                        StringBuilder sb = new StringBuilder(belongtoDay);
                        shownDate = sb.insert(4, "-").insert(7, "-").toString();
                    }
                    holder.date.setText(shownDate);
                }
            }

            // Voucher number and the four signer names, each after its fixed label.
            holder.voucher_num.setText("凭证:记-" + voucher.getCode());
            holder.tv_check_men.setText("核准:" + voucher.getCheckUsername());
            holder.tv_approve_men.setText("审核:" + voucher.getApproveUsername());
            holder.tv_pay_men.setText("出纳:" + voucher.getDoctoredUsername());
            holder.tv_make_men.setText("制单:" + voucher.getCreateUsername());


            List<String> imageList = voucher.getImageList();
            // Bill category "100" shows the link tagged with the bank flow id instead of the
            // position, then returns. onClick sends that id to the path callback when its text is
            // longer than five characters. getBillCatagory must be non-null.
            String billCategory = voucher.getBillCatagory();
            if (billCategory.equals("100")) {
                holder.tv_attachment.setVisibility(View.VISIBLE);
                holder.tv_attachment.setTag(voucher.getBankFlowId());
                holder.tv_attachment.setOnClickListener(this);
                return;
            }

            // For other vouchers the link shows when any image path is non-empty and carries the
            // row position.
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.isEmpty(imageList.get(i))) {
                    holder.tv_attachment.setVisibility(View.VISIBLE);
                    holder.tv_attachment.setTag(position);
                    holder.tv_attachment.setOnClickListener(this);
                    return;
                }
            }
            holder.tv_attachment.setVisibility(View.GONE);

        }
        // Two-line status rows. An empty content hides the second line; the row tap goes through
        // onClick.
        if (itemType == 49) {
            SalaryState_ sd_ = (SalaryState_) items.get(position);
            holder.tv_state_title.setText(sd_.getTitle());
            holder.salaryState.setText(sd_.getContent());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            if (TextUtils.isEmpty(sd_.getContent())) {
                holder.salaryState.setVisibility(View.GONE);
            }
        }
        if (itemType == 48) {
            holder.tv_item_text.setTag(position);
            holder.tv_item_text.setOnClickListener(this);
            String remark = (String) items.get(position);
            holder.tv_item_text.setText(remark);
        }

        // Bank card rows show the card number and bank name only.
        if (itemType == CompanySimpleInfoActivity.ADAPTER_TYPE_BANK_CARD) {
            BankListDetail_ bankListDetail_ = (BankListDetail_) items.get(position);
            holder.card_num.setText(bankListDetail_.getBankCardNum());
            holder.bank_tv.setText(bankListDetail_.getBankName());
        }
        // A single-select list: the right-hand icon is hidden and the text comes straight from the
        // item.
        if (itemType == 59) {

            holder.title_right.setVisibility(View.GONE);
            holder.title_left.setText((String) items.get(position));
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap grays the stored title, hides the stored mark, then shows and colors
                    // this row and stores its views. titleView and selectedView must both be set
                    // before the first tap.
                    titleView.setTextColor(Color.parseColor("#999999"));
                    selectedView.setVisibility(View.INVISIBLE);
                    holder.result.setVisibility(View.VISIBLE);
                    holder.title_left.setTextColor(Color.parseColor("#4C8AFC"));

                    titleView = holder.title_left;
                    selectedView = holder.result;
                }
            });
        }
        // Worker name rows; the tap goes through onClick.
        if (itemType == 45) {
            WorkerInfo_ sd_ = (WorkerInfo_) items.get(position);
            holder.title_left.setText(sd_.getName());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
        // Department direction rows. getRdDirection 10 checks the right button, 11 the left, and
        // any other value neither.
        if (itemType == 44) {
            Department_ sd_ = (Department_) items.get(position);
            int rdDirection = sd_.getRdDirection();
            if (rdDirection == 10) {
                holder.right.setChecked(true);
                holder.left.setChecked(false);
            } else if (rdDirection == 11) {
                holder.right.setChecked(false);
                holder.left.setChecked(true);
            } else {
                holder.right.setChecked(false);
                holder.left.setChecked(false);
            }
            holder.left.setOnClickListener(this);
            holder.right.setOnClickListener(this);
            holder.tv_department.setText(sd_.getDepartmentName());
        }
        // Approval flow steps. Position 0 is the empty layout and returns at once; every other
        // position is a WorkFlow step.
        if (itemType == 42 || itemType == 56) {
            if (position == 0) {
                return;
            }
            WorkFlow sd_ = (WorkFlow) items.get(position);
            int type = sd_.getType();

            Log.d(logTag, "type: " + type);
            String content = sd_.getRemark();
            DateUtils.formatTime(sd_.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            String userId = sd_.getApprovalUserId();
            String name = sd_.getApprovalName();
            String head = sd_.getApprovalUserHeadimg();
            int payType = sd_.getPayType();
            String jobType = sd_.getJobType();
            // typeName is the step status name for this business code. Revoked salary steps of
            // code 56 get salaryMonth plus a fixed suffix when businessType is 40, and a different
            // fixed suffix when it is 41.
            String typeName = AccountDict.applyStatusName(type, businessType);
            Log.d(logTag, "Tag: " + itemType);
            Log.d(logTag, "bussType: " + businessType);
            Log.d(logTag, "type: " + type);
            if (itemType == 56 && type == 9) {
                if (businessType == 40) {
                    typeName += salaryMonth + "月份工资表";
                } else if (businessType == 41) {
                    typeName += "缓发申请";
                }
            }
            // Steps whose approver id equals the signed-in user id fill the views named right; all
            // other steps fill the views named left. The approver id must be non-null.
            if (userId.equals(UserPrefs.getUserId(context))) {
                holder.iv_head.setVisibility(View.VISIBLE);
                holder.rl_right.setVisibility(View.GONE);
                holder.tv_right_name.setText(name);
                holder.tv_time_right.setText(DateTimeUtil.formatRelativeTime(DateUtils.formatTime(sd_.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                holder.tv_jobType_right.setText(jobType);
                if (!TextUtils.isEmpty(content)) {
                    if (type != 9) {
                        String laterTokens = "";
                        // laterTokens gathers every space-separated token after the first; the money line
                        // shows the full content only when there is more than one token, for
                        // example "approved 100.00" shows and "approved" hides.
                        for (int i = 0; i < content.split(" ").length; i++) {

                            if (i != 0) {
                                laterTokens += content.split(" ")[i];
                            }
                        }
                        if (!TextUtils.isEmpty(laterTokens) && content.contains(" ")) {

                            holder.money_right.setText(content);
                            holder.money_right.setVisibility(View.VISIBLE);
                        } else {
                            holder.money_right.setVisibility(View.GONE);
                        }
                    } else {
                        holder.money_right.setVisibility(View.GONE);
                    }
                } else {
                    holder.money_right.setVisibility(View.GONE);
                }
                GlideUtils.loadAvatar(head, holder.iv_head_img, name, context);
                holder.iv_head_img.setCornerRadius(context.getResources().getDimension(R.dimen.x5));

                // Steps of type 6 or 10 show a payment result from paymentResultName. Others show
                // the first space-separated token of the remark, a space and typeName.
                if (type == 6 || type == 10) {
                    holder.status_right.setVisibility(View.GONE);
                    holder.tv_pay_style_right.setVisibility(View.VISIBLE);
                    String payResult = AccountDict.paymentResultName(payType, businessType);
                    holder.tv_pay_style_right.setText(payResult);
                } else {
                    holder.status_right.setText(content.split(" ")[0] + " " + typeName);
                    holder.status_right.setVisibility(View.VISIBLE);
                    holder.tv_pay_style_right.setVisibility(View.GONE);
                }

                // Only type 42's last step, when voucher is set and the step type is 6 or 10,
                // embeds the voucher table. It is sized to the screen width minus the x34
                // dimension; this side uses code 78, which adds title and totals rows.
                if (itemType == 42) {
                    if (position == items.size() - 1 && voucher != null && (type == 6 || type == 10)) {
                        ViewGroup.LayoutParams layoutParams = holder.rl_jiaofuziliao_container.getLayoutParams();
                        Resources resources = context.getResources();
                        layoutParams.width = (int) (resources.getDisplayMetrics().widthPixels
                                - resources.getDimension(R.dimen.x34));
                        holder.rl_jiaofuziliao_container.setLayoutParams(layoutParams);
                        holder.rl_jiaofuziliao.setVisibility(View.VISIBLE);
                        ItemAdapter detailAdapter = new ItemAdapter(voucher.getVoucherDetailList(), 78);
                        holder.rl_jiaofuziliao.setAdapter(detailAdapter);
                    } else {
                        holder.rl_jiaofuziliao.setVisibility(View.GONE);
                    }
                }
            } else {
                // Other people's steps use the same rules for the money line, status and payment
                // result, written to the left-side views.
                holder.iv_head.setVisibility(View.GONE);
                holder.rl_right.setVisibility(View.VISIBLE);
                holder.tv_left_uname.setText(name);
                holder.tv_left_time_status.setText(DateTimeUtil.formatRelativeTime(DateUtils.formatTime(sd_.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                holder.tv_left_jobType.setText(jobType);

                if (!TextUtils.isEmpty(content)) {

                    String laterTokens = "";
                    for (int i = 0; i < content.split(" ").length; i++) {

                        if (i != 0) {
                            laterTokens += content.split(" ")[i];
                        }
                    }
                    if (!TextUtils.isEmpty(laterTokens) && content.contains(" ")) {

                        holder.money_left.setText(content);
                        holder.money_left.setVisibility(View.VISIBLE);


                    } else {
                        holder.money_left.setVisibility(View.GONE);
                    }
                } else {
                    holder.money_left.setVisibility(View.GONE);
                }
                if (type == 6 || type == 10) {
                    holder.status_left.setVisibility(View.VISIBLE);
                    String payResult = AccountDict.paymentResultName(payType, businessType);
                    holder.status_left.setText(payResult);
                    holder.tv_jy_style_left.setVisibility(View.GONE);
                } else {
                    holder.tv_jy_style_left.setText(content.split(" ")[0] + " " + typeName);
                    holder.tv_jy_style_left.setVisibility(View.VISIBLE);
                    holder.status_left.setVisibility(View.GONE);
                }

                GlideUtils.loadAvatar(head, holder.iv_left_head, name, context);
                holder.iv_left_head.setCornerRadius(context.getResources().getDimension(R.dimen.x5));

                if (itemType == 42) {
                    if (position == items.size() - 1 && voucher != null && (type == 6 || type == 10)) {
                        ViewGroup.LayoutParams layoutParams = holder.rl_left.getLayoutParams();
                        Resources resources = context.getResources();
                        layoutParams.width = (int) (resources.getDisplayMetrics().widthPixels
                                - resources.getDimension(R.dimen.x34));
                        holder.rl_left.setLayoutParams(layoutParams);
                        holder.rv_left.setVisibility(View.VISIBLE);
                        // The left side also requires voucher to be set, as checked above.
                        ItemAdapter detailAdapter = new ItemAdapter(voucher.getVoucherDetailList(), 35);
                        holder.rv_left.setAdapter(detailAdapter);
                    } else {
                        holder.rv_left.setVisibility(View.GONE);

                    }
                }


            }

            holder.itemView.requestLayout();
        }
        // Read-only bank rows. An empty bank name leaves both texts as the holder had them; the
        // last row hides its divider.
        if (itemType == 85) {
            BankListDetail_ bankListDetail_ = (BankListDetail_) items.get(position);
            String bName = bankListDetail_.getBankName();
            if (!TextUtils.isEmpty(bName)) {
                TextViewUtils.setTextIfNotEmptyLog(holder.bank_edit, bName);
                holder.bank_num.setText(bankListDetail_.getBankCardNum());
            }
            if (position == (items.size() - 1)) {
                PopWindowUtils.hideView(holder.v_line_bank);
            } else {
                PopWindowUtils.showView(holder.v_line_bank);
            }
        }
        // Editable bank rows. The watchers are added before the texts are set, so the initial
        // setText fires them. On the last row this writes the bean's own values back and sets
        // submitView from them: an empty number leaves submit at half alpha and not clickable.
        if (itemType == CompleteCompanyInfoActivity.ADAPTER_TYPE_BANK_EDIT) {
            BankListDetail_ bankListDetail_ = (BankListDetail_) items.get(position);
            String bName = bankListDetail_.getBankName();
            String bNum = bankListDetail_.getBankCardNum();
            holder.bank_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Rows other than the last ignore edits, so only the newest row writes into
                    // its bean; submitView must be set for that row.
                    if (position != items.size() - 1) {
                        return;
                    }
                    bankListDetail_.setBankName(s.toString());
                    if (!TextUtils.isEmpty(holder.bank_edit.getText())) {
                        PopWindowUtils.hideView(holder.v_line_bank_edit);
                    }
                    // The submit view is enabled only when both name and number are filled.
                    if (!TextUtils.isEmpty(holder.bank_edit.getText().toString()) && !TextUtils.isEmpty(holder.bank_num.getText().toString())) {
                        submitView.setClickable(true);
                        submitView.setAlpha(1f);

                    } else {
                        submitView.setClickable(false);
                        submitView.setAlpha(0.5f);
                    }
                    if (!TextUtils.isEmpty(holder.bank_edit.getText().toString())) {
                        PopWindowUtils.hideView(holder.v_line_bank_edit);
                    }
                }
            });
            holder.bank_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (position != items.size() - 1) {
                        return;
                    }
                    bankListDetail_.setBankCardNum(s.toString());
                    if (!TextUtils.isEmpty(holder.bank_edit.getText())) {
                        PopWindowUtils.hideView(holder.v_line_bank_edit);
                    }
                    if (!TextUtils.isEmpty(holder.bank_edit.getText().toString()) && !TextUtils.isEmpty(holder.bank_num.getText().toString())) {
                        submitView.setClickable(true);
                        submitView.setAlpha(1f);

                    } else {
                        submitView.setClickable(false);
                        submitView.setAlpha(0.5f);
                    }
                    if (!TextUtils.isEmpty(holder.bank_edit.getText().toString())) {
                        PopWindowUtils.hideView(holder.v_line_bank_edit);
                    }
                }
            });


            holder.bank_edit.setText(bName);

            holder.bank_num.setText(bNum);

            // When enabled, the add button reports the button itself and the position through
            // deleteListener. Disabled lists hide both the add and the delete buttons.
            if (enabled) {
                holder.btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onItemClick(holder.btn_add, position);
                    }
                });
            } else {
                holder.btn_add.setVisibility(View.GONE);
                holder.btn_del.setVisibility(View.GONE);
            }
            // Attaches both inputs and the page view to SoftInputShelter; the field also routes
            // taps through onClick.
            SoftInputShelter.attach(focusView, holder.bank_edit);
            SoftInputShelter.attach(focusView, holder.bank_num);
            holder.bank_edit.setTag(position);
            holder.bank_edit.setOnClickListener(this);
            // The last row takes focus, so a newly appended bank row gets the cursor.
            if (position == (items.size() - 1)) {
                holder.bank_edit.requestFocus();
            }
        }

        // Branch bank search results. The address is set only when non-empty, and taps go through
        // onClick with the position tag.
        if (itemType == 40) {


            holder.tv_option.setTag(position);
            SearchBankData_.SearchBank_ bank_ = (SearchBankData_.SearchBank_) items.get(position);
            TextViewUtils.setTextIfNotEmptyLog(holder.tv_option, bank_.getBankAddress());
            holder.tv_option.setOnClickListener(this);

        }
        // Text menu rows. emptyView holds the selected row. Position 0 takes focus and the
        // selection when it binds; a tap turns the old selection black and the tapped row blue.
        // The tap casts emptyView to TextView, so position 0 must have been bound first.
        if (itemType == 37) {
            if (position == 0) {
                holder.itemView.requestFocus();
                emptyView = holder.itemView;
            }
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick2(v, position);
                    }
                    ((TextView) emptyView).setTextColor(context.getResources().getColor(R.color.black_262626));
                    ((TextView) v).setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                    emptyView = v;
                }
            });
            ((TextView) holder.itemView).setText((String) items.get(position));
        }

        // Position 0 is the column title row with larger text and a centered subject. Position
        // size+1 is the totals row. Every other position shows the detail at position-1.
        if (itemType == 35 || itemType == 78) {
            Log.d("frq37", "37");
            if (position != 0) {
                items.size();
            }
            if (position == 0) {
                Log.d("frqyc", "0");
                holder.ll_total_container.setVisibility(View.GONE);
                holder.ll.setVisibility(View.VISIBLE);
                // The value 1 is LinearLayout.SHOW_DIVIDER_BEGINNING.
                holder.ll.setShowDividers(1);
                float dimension = context.getResources().getDimension(R.dimen.text_voucher_title_7);
                holder.right_summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                holder.right_subject_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                holder.right_debit_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                holder.right_credit_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                holder.right_subject_name.setGravity(Gravity.CENTER);
            } else if (position == items.size() + 1) {
                Log.d("frqyc", "1");
                holder.ll_total_container.setVisibility(View.VISIBLE);
                holder.ll.setVisibility(View.GONE);
                // The totals add every detail as doubles. Debits "100.00" and "0.00" give 100.0,
                // shown through formatMoney("100.0"). Every price must parse as a number.
                double leftTotalDebit = 0;
                double leftTotalCredit = 0;
                for (int i = 0; i < items.size(); i++) {
                    VoucherDetail voucherDetail = (VoucherDetail) items.get(i);
                    leftTotalDebit += Double.parseDouble(voucherDetail.getDebitPrice());
                    leftTotalCredit += Double.parseDouble(voucherDetail.getCreditPrice());
                }
                holder.tv_left_total_debit.setText("" + NumberFormatter.formatMoney(leftTotalDebit + ""));
                holder.tv_left_total_credit.setText("" + NumberFormatter.formatMoney(leftTotalCredit + ""));
            } else {
                Log.d("frqyc", "2");
                holder.ll.setShowDividers(1);
                holder.ll.setVisibility(View.VISIBLE);
                holder.ll_total_container.setVisibility(View.GONE);
                VoucherDetail voucherDetail = (VoucherDetail) items.get(position - 1);
                float dimension = context.getResources().getDimension(R.dimen.text_voucher_10);
                holder.right_summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                holder.right_subject_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                holder.right_debit_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                holder.right_credit_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);

                holder.right_summary.setText(voucherDetail.getSummary());
                holder.right_subject_name.setText(voucherDetail.getSubjectName());

                Log.e("frqyc2", "" + voucherDetail.getDebitPrice());
                holder.right_debit_money.setText("" + NumberFormatter.formatMoney(voucherDetail.getDebitPrice()));

                // Only a credit of exactly "0.00" shows "0"; any other text goes through
                // formatMoney.
                if (voucherDetail.getCreditPrice().equals("0.00")) {
                    holder.right_credit_money.setText("0");
                } else {
                    holder.right_credit_money.setText("" + NumberFormatter.formatMoney(voucherDetail.getCreditPrice()));
                }
            }
        }
        // Approver picker rows. The state label depends on handleState (1 or 5) and is replaced
        // with a third label for businessType 20 or 21.
        if (itemType == 90) {
            WorkerInfo_ sd_ = (WorkerInfo_) items.get(position);
            String name = sd_.getName();
            GlideUtils.loadAvatar(sd_.getUserHead(), holder.iv_img_head, name, context);
            if (handleState == 1) {
                holder.roster_item_handle_state.setText("审批");
            } else if (handleState == 5) {
                holder.roster_item_handle_state.setText("付款");
            }
            if (businessType == 20 || businessType == 21) {
                holder.roster_item_handle_state.setText("收款");
            }
            Log.d(logTag, "roster_item_handle_state: " + handleState);

            holder.iv_img_head.setTextSize(R.dimen.x10);
            holder.userName.setText("提交给: " + name);
            holder.userJobPosition.setText(sd_.getPostName());
            holder.userJobItems.setTag(position);
            holder.userJobItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A throttled tap resets the previously stored row to white and stores this
                    // one. setClick(false) runs before the test, so the tapped worker always ends
                    // marked clicked, and earlier workers keep their flags.
                    if (!ClickThrottle2.canClick()) {
                        return;
                    }
                    if (emptyView != null) {
                        emptyView.setBackgroundResource(R.color.white);
                    }
                    WorkerInfo_ listBean = (WorkerInfo_) items.get(position);
                    listBean.setClick(false);
                    if (listBean.isClick()) {
                        v.setBackgroundResource(R.color.white);
                        listBean.setClick(false);
                    } else {
                        listBean.setClick(true);
                    }

                    emptyView = v;
                    itemClickListener.onItemClick2(v, position);
                }
            });
            // Unclicked workers bind white; clicked ones keep whatever background the view already
            // had.
            if (!sd_.isClick()) {
                holder.itemView.setBackgroundResource(R.color.white);
            }
        }

        // Payer picker rows. The tap works as for the approver picker, but it also paints the
        // tapped row light blue.
        if (itemType == 46) {
            WorkerInfo_ sd_ = (WorkerInfo_) items.get(position);
            String name = sd_.getName();
            GlideUtils.loadAvatar(sd_.getUserHead(), holder.iv_img_head, name, context);
            if (handleState != 0) {
            }
            int currentBusinessType = businessType;

            holder.userName.setText("" + name);
            holder.iv_img_head.setTextSize(R.dimen.x12);
            holder.userJobPosition.setText(sd_.getPostName());
            holder.userJobItems.setTag(position);
            holder.userJobItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickThrottle2.canClick()) {
                        return;
                    }
                    if (emptyView != null) {
                        emptyView.setBackgroundResource(R.color.white);
                    }
                    WorkerInfo_ listBean = (WorkerInfo_) items.get(position);
                    listBean.setClick(false);
                    if (listBean.isClick()) {
                        v.setBackgroundResource(R.color.white);
                        listBean.setClick(false);
                    } else {
                        v.setBackgroundResource(R.color.shallow_blue_F0F6FC);

                        listBean.setClick(true);
                    }

                    emptyView = v;
                    itemClickListener.onItemClick2(v, position);
                }
            });
            // Clicked workers bind light blue. Others get no background in mode 11 and white
            // otherwise.
            if (sd_.isClick()) {
                holder.itemView.setBackgroundResource(R.color.shallow_blue_F0F6FC);
            } else {
                if (mode == 11) {
                    holder.userJobItems.setBackgroundResource(0);
                } else {
                    holder.userJobItems.setBackgroundResource(R.color.white);
                }
            }
        }
        // Payee rows. A throttled tap only moves the stored selection and reports it; every bind
        // paints the row white.
        if (itemType == 461) {
            FkrListBean.DataBean sd_ =
                    (FkrListBean.DataBean) items.get(position);
            String name = sd_.getName();
            GlideUtils.loadAvatar(sd_.getUserHead(), holder.iv_img_head, name, context);

            holder.userName.setText("" + name);

            holder.iv_img_head.setTextSize(R.dimen.x12);
            holder.userJobPosition.setText(sd_.getPostName());
            holder.userJobItems.setTag(position);
            holder.userJobItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickThrottle2.canClick()) {
                        return;
                    }
                    if (emptyView != null) {
                        emptyView.setBackgroundResource(R.color.white);
                    }

                    emptyView = v;
                    itemClickListener.onItemClick2(v, position);
                }
            });
            holder.itemView.setBackgroundResource(R.color.white);
        }
        // Submit-to rows. Unlike the pickers above, each tap flips isClick and paints this row
        // light blue whatever the new state.
        if (itemType == 23) {
            WorkerInfo_ sd_ = (WorkerInfo_) items.get(position);
            String name = sd_.getName();
            GlideUtils.loadAvatar(sd_.getUserHead(), holder.iv_img_head, name, context);
            holder.userName.setText("提交给: " + name);
            holder.userJobPosition.setText(sd_.getPostName());
            holder.userJobItems.setTag(position);
            holder.userJobItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyView != null) {
                        emptyView.setBackgroundResource(R.color.white);
                    }
                    holder.userJobItems.setBackgroundResource(R.color.shallow_blue_F0F6FC);

                    emptyView = holder.userJobItems;
                    WorkerInfo_ listBean = sd_;
                    listBean.setClick(!listBean.isClick());
                    itemClickListener.onItemClick2(v, position);
                }
            });

            if (sd_.isClick()) {
                holder.userJobItems.setBackgroundResource(R.color.shallow_blue_F0F6FC);
            } else {
                if (mode == 11) {
                    holder.userJobItems.setBackgroundResource(0);
                } else {
                    holder.userJobItems.setBackgroundResource(R.color.white);
                }
            }
        }
        int companyListType = SalaryTableActivity.ADAPTER_TYPE_COMPANY;
        // Company switch rows. Report state "10" and any value other than "20" or "30" show the
        // first label in gray, "20" shows an orange label, and "30" hides the label. A null state
        // leaves the view as the holder had it.
        if (itemType == 38) {
            CompanyDetailInfo_ companyInfo = (CompanyDetailInfo_) items.get(position);
            String reportCheckState = companyInfo.getReportCheckState();
            if (reportCheckState != null) {
                if (reportCheckState.equals("10")) {
                    holder.tv_report_state.setText("未建账");
                    holder.tv_report_state.setVisibility(View.VISIBLE);
                    holder.tv_report_state.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                } else if (reportCheckState.equals("20")) {
                    holder.tv_report_state.setText("审核中");
                    holder.tv_report_state.setVisibility(View.VISIBLE);
                    holder.tv_report_state.setTextColor(context.getResources().getColor(R.color.orange_FF931E));
                } else if (reportCheckState.equals("30")) {
                    holder.tv_report_state.setVisibility(View.GONE);
                } else {
                    holder.tv_report_state.setText("未建账");
                    holder.tv_report_state.setVisibility(View.VISIBLE);
                    holder.tv_report_state.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                }
            }
            holder.tv_item_text.setText(companyInfo.getCompany());
            // The row whose id equals displayText is blue; all others are black.
            String currentCompanyId = displayText;
            if (currentCompanyId != null && currentCompanyId.equals(companyInfo.getId())) {
                holder.tv_item_text.setTextColor(Color.parseColor("#4C8AFC"));
            } else {
                holder.tv_item_text.setTextColor(context.getResources().getColor(R.color.black_262626));
            }
            holder.tv_company_nature.setText(AccountDict.smallScaleLabel(companyInfo.getCompanyNature()));
            // Company nature "1" gets the green badge and its label; any other value gets the
            // orange badge and the other label.
            if (companyInfo.getCompanyNature().equals("1")) {
                holder.tv_company_nature.setBackgroundResource(R.drawable.shape_green70c050_corner_2);
                holder.tv_company_nature.setText("小规");
            } else {
                holder.tv_company_nature.setBackgroundResource(R.drawable.shape_corner_orange_2);
                holder.tv_company_nature.setText("一般");
            }
            holder.rl_company.setTag(position);
            holder.rl_company.setOnClickListener(this);
            // The tap goes through onClick; the long press is consumed so it does nothing else.
            holder.rl_company.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        // Payment option rows may hold BankListDetail_ or String. Bank names other than the two
        // literals compared here are drawn blue.
        if (itemType == SalaryManagerFragment.TYPE_BANK_OPTION) {
            if (items.get(position) instanceof BankListDetail_) {
                String bankName = ((BankListDetail_) items.get(position)).getBankName();
                if (!bankName.equals("库存现金")
                        && !bankName.equals("个人银行卡付款")) {
                    holder.tv_option.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                }
                holder.tv_option.setText(((BankListDetail_) items.get(position)).getBankName());
            } else if (items.get(position) instanceof String) {
                holder.tv_option.setText((String) items.get(position));
            }
            holder.tv_option.setTag(position);
            holder.tv_option.setOnClickListener(this);
        }
        // Contact option rows hold BankListDetail_, String or deal options. A deal option whose
        // memo contains the literal checked below shows the merge tag.
        if (itemType == ContactDetailActivity.ADAPTER_TYPE_OPTION) {
            if (items.get(position) instanceof BankListDetail_) {
                holder.tv_option.setText(((BankListDetail_) items.get(position)).getBankName());
            } else if (items.get(position) instanceof String) {
                holder.tv_option.setText((String) items.get(position));
            } else if (items.get(position) instanceof DealTypeBean.DataBean.OptionsBean) {
                DealTypeBean.DataBean.OptionsBean optionsBean = (DealTypeBean.DataBean.OptionsBean) items.get(position);
                holder.tv_option.setText(optionsBean.getMemo());
                if (optionsBean.getMemo().contains("合并到")) {
                    holder.tv_merge_tag.setVisibility(View.VISIBLE);
                }
            }
            holder.tv_option.setTag(position);
            // Only the row whose index equals highlightedRow is highlighted.
            if (position == highlightedRow) {
                holder.tv_option.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
            } else {
                holder.tv_option.setTextColor(context.getResources().getColor(R.color.black_262626));
            }
            holder.tv_option.setOnClickListener(this);
        }
        // Single-text option rows. A String containing the literal checked below turns light gray;
        // taps go through onClick.
        if (itemType == 36) {
            if (items.get(position) instanceof BankListDetail_) {
                holder.tv_item_text.setText(((BankListDetail_) items.get(position)).getBankName());
            } else if (items.get(position) instanceof String) {
                holder.tv_item_text.setText((String) items.get(position));
                if (((String) items.get(position)).contains("抵冲")) {
                    holder.tv_item_text.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                }
            }
            holder.tv_item_text.setTag(position);
            holder.tv_item_text.setOnClickListener(this);
        }
        // Department rows. isNeedChangeState checks the box and colors the name blue.
        if (itemType == 66 || itemType == RosterFragment.TYPE_DEPARTMENT) {
            Department_ department_ = (Department_) items.get(position);
            if (department_.isNeedChangeState()) {
                holder.tv_department_name.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                holder.ck_rv.setChecked(true);
            } else {
                holder.tv_department_name.setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.ck_rv.setChecked(false);
            }
            // The swipe layout exists only in some department layouts, so its wiring is
            // null-guarded.
            if (holder.sm != null) {
                // While the swipe menu is open the header container stops scrolling, and it
                // scrolls again when the menu closes.
                holder.sm.setExpandListenr(new MySwipeMenuLayout2.ExpandListener() {
                    @Override
                    public void onExpand(boolean z) {

                        ((InterceptTouchConstrainLayout) headerContainer).setScrollable(!z);


                    }
                });
                holder.tv_react.setOnClickListener(this);
                holder.tv_react.setTag(position);
                holder.tv_swipe_del.setTag(position);
                // Delete closes the menu first, then reports the tagged position through
                // deleteListener, which must be set.
                holder.tv_swipe_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.sm.close();
                        deleteListener.onItemClick(v, (Integer) v.getTag());
                    }
                });
                holder.rl_swipe_content.setTag(position);
                holder.rl_swipe_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.sm.close();
                        // A screen that picks a department (AddEmployeeActivity) takes the tapped row;
                        // the department screen edits it.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick2(v, (Integer) v.getTag());
                        } else if (itemActionListener != null) {
                            itemActionListener.onItemSelected(v, (Integer) v.getTag());
                        }
                    }
                });
            }
            // Code 66 shows the name and its function name in separate views; the other department
            // code joins them with "--".
            if (itemType == 66) {
                holder.tv_department_name.setText(department_.getDepartmentName());

                holder.tv_simple_content.setText(PositionUtils.functionName(department_.getDepartmentFuncitonType() + ""));

            } else {
                holder.tv_department_name.setText(department_.getDepartmentName() + "--" + PositionUtils.functionName(department_.getDepartmentFuncitonType() + ""));
            }
            // The long-press handler is attached only when a listener exists at bind time, and it
            // returns false.
            if (longClickListener != null) {
                holder.tv_department_name.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longClickListener.onPositionClick(position, v);
                        return false;
                    }
                });

            }

        }
        // Position rows: rename, row and check box all go through onClick, and only
        // lastCheckedPosition binds checked.
        if (itemType == 31) {

            Department_ department_ = (Department_) items.get(position);
            holder.ll_action.setTag(position);
            holder.ll_action.setOnClickListener(this);
            holder.ll_item.setTag(position);
            holder.ll_item.setOnClickListener(this);
            holder.tv_department_info.setText(department_.getDepartmentName() + "-" + PositionUtils.functionName(department_.getDepartmentFuncitonType() + ""));
            holder.ck_rv.setTag(position);
            holder.ck_rv.setOnClickListener(this);
            if (position != lastCheckedPosition) {
                holder.ck_rv.setChecked(false);
            } else {
                holder.ck_rv.setChecked(true);

            }

        }
        // Company choice rows; taps go through onClick with the position tag.
        if (itemType == 30) {
            holder.tv_reminder_advance.setTag(position);
            holder.tv_reminder_advance.setOnClickListener(this);
            holder.tv_reminder_advance.setText((String) items.get(position));
        }
        // Message and approval list rows shared by four codes. A null item returns and leaves the
        // holder unchanged.
        if (itemType == 43 || itemType == 72 || itemType == 54 || itemType == 83) {

            BillCheckDetail_ billCheckDetail_ = (BillCheckDetail_) items.get(position);
            if (billCheckDetail_ == null) {
                return;
            }
            String senderName = billCheckDetail_.getUserName();
            String jobType = billCheckDetail_.getJobType();

            // When the signed-in user sent the item, the job type comes from the second-to-last
            // workflow entry, so such items need at least two entries. Example: with three
            // entries, index 1 is read.
            if (UserPrefs.getUserId(context).equals(billCheckDetail_.getUserId())) {
                senderName = billCheckDetail_.getUserName();
                jobType = ((WorkFlow) billCheckDetail_.getWorkflowList().get(billCheckDetail_.getWorkflowList().size() - 2)).getJobType();
            }


            if (holder.rv_title != null) {
                holder.rv_title.setTag(position);
                holder.rv_title.setOnClickListener(this);
                Log.d("frqSize", items.size() + " ");
            }


            // System messages use the system icon and fixed texts. The red dot hides when the
            // stored system-message marker equals this item's creation time, and always when
            // hideReadDot is set.
            if (billCheckDetail_.isSystemMessage()) {
                Log.d("frqList", "系统消息");
                Log.d(logTag, "SharedPreferenceUtils.getSystemMessage(context): " + UserPrefs.getSystemMessage(context));
                Log.d(logTag, "billCheckDetail_.getCreaetTime(): " + billCheckDetail_.getCreaetTime());
                holder.identification.setVisibility(View.GONE);
                holder.iv_img_number.setVisibility(View.VISIBLE);
                if (UserPrefs.getSystemMessage(context).equals(billCheckDetail_.getCreaetTime())) {
                    PopWindowUtils.hideView(holder.badge);
                } else {
                    PopWindowUtils.showView(holder.badge);
                }
                if (hideReadDot) {
                    PopWindowUtils.hideView(holder.badge);
                }
                GlideUtils.loadResAvatar(R.drawable.sm_icon, holder.iv_img_number, senderName, context);
                if (itemType == 54) {
                    GlideUtils.loadResAvatarWithRadius(R.drawable.sm_icon, holder.iv_img_number, senderName, context,
                            context.getResources().getDimension(R.dimen.x3));
                } else {
                    GlideUtils.loadResAvatar(R.drawable.sm_icon, holder.iv_img_number, senderName, context);
                }

                billCheckDetail_.getSystemMessageContent();
                holder.time_wf_status.setText("建账完成！您可以开始记账！");
                holder.time_status.setText(DateTimeUtil.formatRelativeTime(DateUtils.formatTime(billCheckDetail_.getSmData(), "yyyy-MM-dd HH:mm:ss")));
                holder.tv_user_name.setText("系统通知");
                holder.tv_job_type.setVisibility(View.GONE);
                // Only code 43 wires the whole system row for taps.
                if (itemType == 43) {
                    holder.rl_items_.setTag(position);
                    holder.rl_items_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick2(v, (Integer) v.getTag());
                            }
                        }
                    });
                }
            } else {
                int bussType = billCheckDetail_.getBussKind();
                Log.d("frqbussType2", bussType + " ");
                // Business kinds 40 and 41 show the bill reason; others show the purpose and the
                // amount. Kind 41 shows the dot, but the approver check below decides it again
                // when the workflow list is non-empty.
                if (bussType == 40 || bussType == 41) {
                    holder.time_wf_status.setVisibility(View.VISIBLE);
                    holder.time_wf_status.setText(billCheckDetail_.getBillReason());
                } else {
                    holder.time_wf_status.setVisibility(View.VISIBLE);
                    holder.time_wf_status.setText(billCheckDetail_.getBillPurpose() + " ¥" + billCheckDetail_.getTrueMoney());
                }
                if (bussType == 41) {
                    PopWindowUtils.showView(holder.badge);
                } else {
                    PopWindowUtils.hideView(holder.badge);
                }

                holder.time_status.setText(DateTimeUtil.formatRelativeDate(DateUtils.formatTime(billCheckDetail_.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                List<WorkFlow> workflowList = billCheckDetail_.getWorkflowList();
                // The type is read from the first workflow entry before the size check below, so
                // an empty workflow list throws here.
                int type = workflowList.get(0).getType();
                String typeName = AccountDict.applyStatusName(type, billCheckDetail_.getBussKind());
                int billBussType = billCheckDetail_.getBussType();
                String bussName = billCheckDetail_.getBillReason();
                // For business type 95 the title names the previous month. Characters 5 to 7 of
                // the creation time hold the month: "03" gives 2 and "01" gives 12, followed by a
                // fixed suffix.
                if (billBussType == 95) {
                    Integer month = Integer.valueOf(AccountDict.stripLeadingZero(billCheckDetail_.getCreaetTime().substring(5, 7)));
                    bussName = (month.intValue() == 1 ? Integer.valueOf(12) : Integer.valueOf(month.intValue() - 1)) + "月考勤表";
                }

                // The status text depends on the first step's type: 9 gets a revoked label, 2, 5
                // and 8 a span, 7 a red reject span, and any other type plain text.
                if (type == 9) {
                    holder.time_wf_status.setText(AccountDict.applyTitle(billCheckDetail_.getBussType(), bussName) + " - " + "已撤销");
                } else if (type == 2 || type == 5 || type == 8) {


                    SpannableStringBuilder statusText = TextViewUtils.buildSpan(AccountDict.applyTitle(billCheckDetail_.getBussType(), bussName) + " - ", typeName, "");
                    holder.time_wf_status.setText(statusText);
                } else if (type == 7) {

                    SpannableStringBuilder statusText = TextViewUtils.buildColoredSpan(AccountDict.applyTitle(billCheckDetail_.getBussType(), bussName) + " - ", "驳回", "", 0xFFE74B47);

                    holder.time_wf_status.setText(statusText);
                } else {
                    holder.time_wf_status.setText(AccountDict.applyTitle(billCheckDetail_.getBussType(), bussName) + " - " + typeName);
                }
                if (workflowList.size() != 0) {
                    // Types 6 and 10 replace the status with the payment result name, which parses
                    // getPayType as an int.
                    if (type == 6 || type == 10) {
                        holder.jobStatus.setText(AccountDict.paymentResultName(Integer.parseInt(billCheckDetail_.getPayType()), bussType));
                        holder.time_wf_status.setText(AccountDict.applyTitle(billCheckDetail_.getBussType(), bussName) + " - "
                                + AccountDict.paymentResultName(Integer.parseInt(billCheckDetail_.getPayType()), bussType));

                    } else {
                        holder.jobStatus.setText(typeName);
                    }

                    // This check replaces the earlier dot decision: the dot shows only when the
                    // first step's type is none of 6, 7, 9 and 10 and the approver is the
                    // signed-in user.
                    if (type != 6 && type != 7 && type != 9 && type != 10
                            && billCheckDetail_.getApproveUserid().equals(UserPrefs.getUserId(context))) {
                        PopWindowUtils.showView(holder.badge);
                    } else {
                        PopWindowUtils.hideView(holder.badge);
                    }


                }
                String iconUrl = billCheckDetail_.getUserHeadimg();
                // The grid loader uses smaller radii and text for code 54 than for the other
                // message codes.
                ImageLoader<Head_> imageLoader = new ImageLoader<Head_>() {
                    @Override
                    public void load(Context context, ImageView imageView, Head_ head_) {
                        CircleTextImage img = (CircleTextImage) imageView;
                        if (itemType == 54) {
                            GlideUtils.loadAvatarWithRadius(head_.getHeadUrl(), img, head_.getUserName(), context,
                                    context.getResources().getDimension(R.dimen.x2));
                            img.setTextSize(R.dimen.x3);
                            img.setCornerRadius(context.getResources().getDimension(R.dimen.x1));
                        } else {
                            GlideUtils.loadAvatarWithRadius(head_.getHeadUrl(), img, head_.getUserName(), context,
                                    context.getResources().getDimension(R.dimen.x4));
                            img.setTextSize(R.dimen.x6);
                            img.setCornerRadius(context.getResources().getDimension(R.dimen.x4));
                        }
                    }
                };
                holder.identification.setAdapter(imageLoader);
                // Approver heads are sorted by name, so heads with the same name collapse to one;
                // the grid is then hidden.
                List<Head_> unsortedHeads = new ArrayList<>();
                for (int i = 0; i < workflowList.size(); i++) {
                    WorkFlow workFlow = workflowList.get(i);
                    String headurl = workFlow.getApprovalUserHeadimg();
                    unsortedHeads.add(new Head_().setUserName(workFlow.getApprovalName()).setHeadUrl(headurl));
                }
                List<Head_> list = sortByUserName(unsortedHeads);
                holder.identification.setImagesData(list);
                holder.identification.setVisibility(View.GONE);

                // The sender avatar is made visible on the first row and whenever the sender
                // differs from the previous row.
                if (position == 0) {
                    holder.iv_img_number.setVisibility(View.VISIBLE);
                } else {
                    BillCheckDetail_ previousDetail = (BillCheckDetail_) items.get(position - 1);
                    if (!billCheckDetail_.getUserId().equals(previousDetail.getUserId())) {
                        holder.iv_img_number.setVisibility(View.VISIBLE);
                    }
                }

                if (itemType == 54) {
                    holder.iv_img_number.setTextSize(R.dimen.x6);
                    holder.iv_img_number.setCornerRadius(context.getResources().getDimension(R.dimen.x2));
                    GlideUtils.loadAvatarWithRadius(iconUrl, holder.iv_img_number, senderName, context,
                            context.getResources().getDimension(R.dimen.x2));
                } else {
                    Log.d("frqimg", "1");
                    holder.iv_img_number.setCornerRadius(context.getResources().getDimension(R.dimen.x4));
                    GlideUtils.loadAvatarWithRadius(iconUrl, holder.iv_img_number, senderName, context,
                            context.getResources().getDimension(R.dimen.x5));
                }
                // Code 72 reloads the avatar with the x5 radius, after the load above.
                if (itemType == 72) {
                    String userHeadUrl = billCheckDetail_.getUserHeadimg();
                    GlideUtils.loadAvatarWithRadius(userHeadUrl, holder.iv_img_number, senderName, context,
                            context.getResources().getDimension(R.dimen.x5));
                }
                holder.tv_job_type.setVisibility(View.VISIBLE);
                list.size();

                holder.tv_user_name.setText(senderName);


                // The content view is looked up by id; its tap goes through onClick with the
                // position tag, and its long press is consumed.
                if (holder.itemView.findViewById(R.id.message_item_content) != null) {
                    holder.itemView.findViewById(R.id.message_item_content).setTag(position);
                    holder.itemView.findViewById(R.id.message_item_content).setOnClickListener(this);
                    holder.itemView.findViewById(R.id.message_item_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                }
                holder.tv_job_type.setText(jobType);
                // A salary sheet remade later ends with a fixed remade label, replacing any status
                // text set above.
                if (billCheckDetail_.getSalaryIsRemake() == 1) {
                    holder.time_wf_status.setText(AccountDict.applyTitle(billCheckDetail_.getBussType(), bussName) + " - " + "已重新制作");
                }

            }
            if (itemType == 83) {

                holder.iv_img_number.setTextSize(R.dimen.x10);
                holder.iv_img_number.setCornerRadius(R.dimen.x2);

            }

            if (itemType == 54) {
                holder.iv_img_number.setTextSize(R.dimen.x6);
                holder.iv_img_number.setCornerRadius(context.getResources().getDimension(R.dimen.x2));
            }

            // The swipe delete reports the position through deleteListener without a null check.
            if (holder.tv_operate != null) {

                holder.tv_operate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onItemClick(v, position);

                    }
                });
            }
        }
        // Invoice rows route the whole row through onClick with the position tag.
        if (itemType == 27) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
        // History rows show the item after a fixed money label; the container goes through
        // onClick.
        if (itemType == HistoryPaperActivity.listType) {

            holder.tv_total_money.setText("报销金额：¥" + items.get(position));
            holder.select_all.setTag(position);
            holder.select_all.setOnClickListener(this);
        }

        // Bill lists of four codes. They share the image, state text, amount and time; the company
        // paper code also has a category tap and no check box.
        if (itemType == 2 || itemType == 55 || itemType == CompanyPaperActivity.viewType || itemType == 82) {
            if (itemType == CompanyPaperActivity.viewType) {
                holder.cb_auto_input.setVisibility(View.GONE);
                holder.ll_category_click.setTag(position);
                holder.ll_category_click.setOnClickListener(this);
                Log.d(logTag, "可点击");
            }
            // When enabled, a debounced tap on the bill body reports its tag as the position. Its
            // long press is consumed, and the category edit icon reports through deleteListener.
            if (enabled) {
                if (holder.ll_bill != null) {
                    holder.ll_bill.setTag(position);
                    holder.ll_bill.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick2(view, (Integer) view.getTag());
                            } else {
                                Log.d(logTag, "onItemClickListener is null ");
                            }
                        }
                    });
                    holder.ll_bill.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });

                }

                if (holder.iv_category_edit != null) {
                    holder.iv_category_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteListener.onItemClick(v, position);
                        }
                    });
                }
                Log.d(logTag, "可点击1");

            }


            // The same drawable serves as error and placeholder image.
            Bill_ bill_ = (Bill_) items.get(position);
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(bill_.getBillImg()).error(R.drawable.paper_place_holer))
                    .placeholder(R.drawable.paper_place_holer)).into(holder.iv_bill);


            bill_.getBillPurpose();
            // For codes other than 55, an invalid bill colors the state red and disables the check
            // box with the gray drawable. A valid one uses the normal drawable.
            // setCompoundDrawables needs bounds, so each drawable gets its minimum size.
            if (itemType != 55) {
                boolean bill = AccountDict.isValidBill(bill_);
                if (!bill) {
                    Log.d(logTag, "bill不可点击");
                    holder.ll_category_click.setClickable(true);
                    holder.tv_state.setTextColor(Color.parseColor("#ED4956"));
                    holder.cb_auto_input.setClickable(false);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.huise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.cb_auto_input.setCompoundDrawables(drawable, null, null, null);
                } else {
                    holder.ll_category_click.setClickable(true);
                    holder.tv_state.setTextColor(Color.parseColor("#262626"));
                    holder.cb_auto_input.setClickable(true);
                    Log.d(logTag, "bill可点击");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.check_box_1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.cb_auto_input.setCompoundDrawables(drawable, null, null, null);
                }
            } else if (!AccountDict.isValidBill(bill_)) {
                // Code 55 changes only invalid bills: a gray drawable sized by the dp_7 dimension
                // and no clicks.
                holder.cb_auto_input.setClickable(false);
                Drawable drawable = context.getResources().getDrawable(R.drawable.huise);
                drawable.setBounds(0, 0, (int) (context.getResources().getDimension(R.dimen.dp_7)), (int) context.getResources().getDimension(R.dimen.dp_7));
                holder.cb_auto_input.setCompoundDrawables(drawable, null, null, null);
            }
            // State text priority: result 10, then result 11, then bill class "12", then the
            // purpose description below.
            if (bill_.getResult() == 10) {
                holder.tv_state.setText("非本公司票据");
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
            } else if (bill_.getResult() == 11) {
                holder.tv_state.setText("请确认用途");
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
            } else if (bill_.getBillClass().equals("12")) {
                holder.tv_state.setText("银行流水单");
                holder.tv_state.setTextColor(Color.parseColor("#262626"));
            } else {

                // A purpose description that is set and is not the literal compared here leads to
                // a repeat check. isRepeat 1 also writes the repeat label into the bean. A zero
                // amount asks for a fix. Otherwise the description shows, or an error label when
                // getIsVoucher is neither null nor "1".
                String billPurposeDesc = bill_.getBillPurposeDesc();
                if (!TextUtils.isEmpty(billPurposeDesc) && !billPurposeDesc.equals("请确认用途")) {
                    int isRepeat = bill_.getIsRepeat();
                    if (isRepeat == 1) {
                        holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                        bill_.setBillPurposeDesc("重复票据");
                        holder.tv_state.setText("重复票据");
                        Log.d("frqListSize", "重复票据");
                    } else {
                        if (itemType == CompanyPaperActivity.viewType) {
                            Double amountInFiguers = bill_.getAmountInFiguers().doubleValue();
                            // A zero amount asks the user to correct it; the amount is read as a
                            // double, so a null amount throws.
                            if (amountInFiguers == 0) {
                                holder.tv_state.setText("请修改金额");
                                holder.tv_state.setTextColor(Color.parseColor("#4C8AFC"));
                            } else {
                                holder.tv_state.setTextColor(Color.parseColor("#262626"));
                                holder.tv_state.setText(billPurposeDesc);
                            }

                        } else {
                            Double amountInFiguers = bill_.getAmountInFiguers().doubleValue();
                            if (amountInFiguers == 0) {
                                holder.tv_state.setText("请修改金额");
                                holder.tv_state.setTextColor(Color.parseColor("#4C8AFC"));
                            } else {
                                if (bill_.getIsVoucher() == null || bill_.getIsVoucher().equals("1")) {
                                    holder.tv_state.setTextColor(Color.parseColor("#262626"));

                                    holder.tv_state.setText(billPurposeDesc);
                                } else {
                                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                                    holder.tv_state.setText("凭证生成异常");
                                }
                            }
                        }
                    }
                } else {
                    holder.tv_state.setText("请确认用途");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                    Log.d("frqListSize", "请确认用途");
                }

                if (itemType != CompanyPaperActivity.viewType) {
                    // The check box shows the bean's isChecked. A tap reports the new state to
                    // menuListener, which must set it; the bean is not changed here.
                    holder.cb_auto_input.setChecked(bill_.isChecked());
                    holder.cb_auto_input.setVisibility(View.VISIBLE);
                    holder.cb_auto_input.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean checked = holder.cb_auto_input.isChecked();
                            Log.d(logTag, "bill:" + bill_.getIsRepeat());

                            menuListener.onCheckChanged(checked, position, v);
                        }
                    });
                }
            }

            // Bill class "10" and "11" each get a category label; any other class leaves the text
            // unchanged.
            if (itemType == 2 || itemType == CompanyPaperActivity.viewType) {
                String billClass = bill_.getBillClass();
                if (billClass.equals("10")) {
                    holder.bill_category.setText("进项票");
                } else if (billClass.equals("11")) {
                    holder.bill_category.setText("销项票");
                }


            }

            String createTime = bill_.getCreateTime();
            bill_.getInvoiceTime();

            // The company paper code shows the creation time up to its first space; the others
            // show a relative date.
            if (itemType == CompanyPaperActivity.viewType) {
                String datePart = createTime.split(" ")[0];
                holder.tv_time.setText(datePart);
            } else {
                String formatted = DateTimeUtil.formatRelativeDate(DateUtils.formatTime(bill_.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                holder.tv_time.setText(formatted);
            }
            holder.tv_number.setText("¥" + bill_.getAmountInFiguers());
        }
        // Approval list rows show the applicant, amount, time and purpose after fixed labels; taps
        // go through onClick.
        if (itemType == ApprovalFragment.LIST_MODE) {
            Log.d(logTag, "ShenPiFragment_3: " + items.size());
            BillCheckDetail_ billCheckDetail_ = (BillCheckDetail_) items.get(position);
            holder.ll_approval.setTag(position);
            holder.ll_approval.setOnClickListener(this);
            holder.right_name.setText(billCheckDetail_.getUserName() + "-报销申请");
            holder.right_money.setText("报销金额:¥" + billCheckDetail_.getTrueMoney());
            holder.right_time.setText(billCheckDetail_.getUpdateTime());
            holder.reason.setText("票据用途:" + billCheckDetail_.getBillPurpose());
        }
        // Approval rows where the purpose and amount share one line and the money view shows the
        // approver.
        if (itemType == 28) {
            BillCheckDetail_ billCheckDetail_ = (BillCheckDetail_) items.get(position);
            holder.ll_approval.setTag(position);
            holder.ll_approval.setOnClickListener(this);
            holder.right_name.setText(billCheckDetail_.getUserName() + "-报销申请");
            holder.reason.setText(billCheckDetail_.getBillPurpose() + " ¥" + billCheckDetail_.getTrueMoney());
            holder.right_time.setText(billCheckDetail_.getUpdateTime());
            holder.right_money.setText("审批人:" + billCheckDetail_.getApprovalName());
        }
        // Income worker rows; the whole row goes through onClick with the position tag.
        if (itemType == IncomeNoPaperActivity.ADAPTER_TYPE_WORKER) {
            WorkerInfo_ sd_ = (WorkerInfo_) items.get(position);
            holder.userName.setText(sd_.getName());
            holder.userJobPosition.setText(sd_.getPostName());
            GlideUtils.loadAvatar(sd_.getUserHead(), holder.iv_img_head, sd_.getName(), context);
            holder.userJobItems.setTag(position);
            holder.userJobItems.setOnClickListener(this);

        }
        // Roster record rows. Status 2 grays the texts and shows a fixed label with the initials
        // avatar; a debounced tap reports a null view with the position.
        if (itemType == 92) {

            if (items.size() <= 0) {
                return;
            }
            WorkerInfo_ workerInfo_ = (WorkerInfo_) items.get(position);
            UserPrefs.getAdminLevel(context);
            workerInfo_.getStatus();
            String name = workerInfo_.getName();
            workerInfo_.getMobile();
            String head = workerInfo_.getUserHead();
            holder.userName.setText(workerInfo_.getName());
            holder.userJobPosition.setText(workerInfo_.getPostName());

            if (workerInfo_.getStatus() == 2) {

                holder.userName.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                holder.userJobPosition.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                holder.iv_img_head.setTextSize(R.dimen.x12);
                holder.iv_img_head.setCornerRadius(R.dimen.x3);
                GlideUtils.loadAvatarWithInitials(head, holder.iv_img_head, name, context);
                holder.tv_auth_category.setText("离职");
                holder.tv_auth_category.setVisibility(View.VISIBLE);
            } else {
                holder.userName.setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.userJobPosition.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                holder.iv_img_head.setTextSize(R.dimen.x12);
                holder.iv_img_head.setCornerRadius(R.dimen.x3);
                GlideUtils.loadBlueAvatar(head, holder.iv_img_head, name, context);
                holder.tv_auth_category.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick2(null, position);
                    } else {
                        Log.d(logTag, "onItemClickListener is null ");
                    }
                }
            });

        }
        // Roster rows. Items that are not WorkerInfo_ are only logged, and the row keeps its
        // previous content.
        if (itemType == RosterFragment.TYPE_ROSTER || itemType == 65 || itemType == 84) {
            if (items.size() <= 0) {
                return;
            }
            Object item = items.get(position);
            if (item instanceof WorkerInfo_) {
                WorkerInfo_ workerInfo_ = (WorkerInfo_) item;
                int adminLevel = UserPrefs.getAdminLevel(context);
                int status = workerInfo_.getStatus();
                String name = workerInfo_.getName();
                String phone = workerInfo_.getMobile();
                String head = workerInfo_.getUserHead();
                if (itemType == 84) {
                    holder.iv_img_head.setTextSize(R.dimen.x10);
                    holder.iv_img_head.setCornerRadius(R.dimen.x2);
                    GlideUtils.loadAvatar(head, holder.iv_img_head, name, context);
                }
                if (itemType == RosterFragment.TYPE_ROSTER) {
                    holder.userType.setText(phone);

                }
                // The trial label shows the smaller of the whole trial length and the days from
                // today to its end. Example: 90 and 30 give 30. When that value is 0 or below, the
                // label hides; both dates must be non-empty.
                if (holder.tv_trial_time != null) {
                    String formatted = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");

                    String onTrialTermBegin = workerInfo_.getOnTrialTermBegin();
                    String onTrialTermEnd = workerInfo_.getOnTrialTermEnd();
                    int days = DateUtils.daysBetween(
                            onTrialTermBegin,
                            onTrialTermEnd);
                    int days2 = DateUtils.daysBetween(
                            formatted,
                            onTrialTermEnd);
                    int day = days < days2 ? days : days2;

                    if (!TextUtils.isEmpty(onTrialTermBegin) && !TextUtils.isEmpty(onTrialTermEnd)) {

                        if (day > 0) {
                            holder.tv_trial_time.setText("试用期还剩" + day + "天");
                            holder.tv_trial_time.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_trial_time.setVisibility(View.GONE);
                        }
                        holder.itemView.requestLayout();
                    }
                }
                List<WorkerInfo_.UserAuthorization> list = workerInfo_.getUserAuthorizationList();

                // Users without level 1 and without roster rights see only the authority label,
                // tappable through deleteListener, and no admin controls.
                if (adminLevel != 1 && !AccountDict.hasRosterRight) {

                    holder.tv_admin.setVisibility(View.GONE);
                    holder.ll_admin.setVisibility(View.GONE);
                    holder.top_phone_tv.setVisibility(View.GONE);
                    holder.tv_auth_category.setVisibility(View.VISIBLE);
                    holder.tv_trial_time.setVisibility(View.GONE);
                    holder.tv_auth_category.setTextColor(context.getResources().getColor(R.color.black_262626));

                    Log.d("frq888", "1");
                    holder.tv_auth_category.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            Log.d("frq888", "-1");
                            if (deleteListener != null) {
                                deleteListener.onItemClick(view, position);
                            }
                        }
                    });
                    if (status == 10) {
                        holder.userName.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                    }
                } else {

                    // For privileged users, a sole authority "1001" or an empty list sets the
                    // assign label and then hides it.
                    if (list.size() > 0) {
                        Log.d(logTag, "有权限");
                        if (list.size() == 1 && list.get(0).getUserAuthority().equals("1001")) {
                            holder.tv_auth_category.setText("[分配权限]");
                            holder.tv_auth_category.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                            Log.d(logTag, "1001 无权限");
                            holder.tv_auth_category.setVisibility(View.VISIBLE);
                            holder.tv_auth_category.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_auth_category.setText("[分配权限]");
                        holder.tv_auth_category.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));

                        holder.tv_auth_category.setVisibility(View.VISIBLE);
                        holder.tv_auth_category.setVisibility(View.GONE);
                        Log.d(logTag, "无权限");


                    }

                    // Position 0 holds the admin row. With getIsAdmin "1" the admin group shows.
                    // For admin level 1, reject is enabled only when at least two items have
                    // status 1; every item is cast to WorkerInfo_ to count them.
                    if (position == 0) {
                        UserPrefs.getUserId(context);
                        workerInfo_.getUserId();
                        holder.tv_auth_category.setVisibility(View.INVISIBLE);

                        if (workerInfo_.getIsAdmin().equals("1")) {
                            holder.top_tips_tv.setVisibility(View.GONE);
                            holder.ll_admin.setVisibility(View.VISIBLE);
                            holder.tv_auth_category.setVisibility(View.INVISIBLE);
                            holder.tv_admin.setVisibility(View.VISIBLE);
                            holder.tv_add.setVisibility(View.GONE);
                            if (adminLevel == 1) {
                                int authorityNum = 0;
                                for (int j = 0; j < items.size(); j++) {
                                    if (((WorkerInfo_) items.get(j)).getStatus() == 1) {
                                        authorityNum += 1;
                                    }
                                }
                                if (authorityNum < 2) {
                                    holder.tv_reject.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                                } else {
                                    holder.tv_reject.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            actionListener.onAction();
                                        }
                                    });
                                }

                            } else {
                                holder.tv_reject.setTextColor(context.getResources().getColor(R.color.text_gray_999));

                            }

                        } else {
                            holder.tv_admin.setVisibility(View.GONE);
                            holder.tv_add.setVisibility(View.VISIBLE);
                            holder.ll_admin.setVisibility(View.GONE);
                            holder.tv_auth_category.setVisibility(View.VISIBLE);

                        }

                    } else {
                        holder.tv_admin.setVisibility(View.GONE);
                        holder.tv_add.setVisibility(View.VISIBLE);
                        holder.ll_admin.setVisibility(View.GONE);
                    }
                    // Status 10 shows a pending-join label in orange next to the name.
                    if (status == 10) {
                        holder.tv_auth_category.setVisibility(View.VISIBLE);
                        holder.tv_auth_category.setText("[同意加入]");
                        holder.tv_auth_category.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                        holder.top_tips_tv.setVisibility(View.INVISIBLE);
                    } else {
                        holder.userName.setTextColor(context.getResources().getColor(R.color.black_262626));
                        // The authority labels are joined with spaces, but PERMISSION_ALL replaces
                        // everything and stops the loop. Example: A, ALL, B gives only the label
                        // of ALL.
                        if (list.size() > 0) {
                            Log.d("frqAuaaa", "1");
                            String text = "";
                            for (int i = 0; i < list.size(); i++) {
                                String auths = list.get(i).getUserAuthority();
                                Log.d("frqAu", auths + " " + position);
                                if (auths.equals(AccountDict.PERMISSION_ALL)) {
                                    text = AccountDict.permissionLabel(auths);
                                    break;
                                }
                                if (i == 0) {
                                    text += AccountDict.permissionLabel(auths);
                                } else {

                                    text += " " + AccountDict.permissionLabel(auths);
                                }

                            }
                            holder.tv_auth_category.setText(text);
                            holder.tv_auth_category.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                            if (text.equals("[分配权限]")) {
                                holder.tv_auth_category.setVisibility(View.GONE);
                            } else {
                                if (position != 0) {
                                    holder.tv_auth_category.setVisibility(View.VISIBLE);
                                    holder.top_tips_tv.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {

                            holder.tv_auth_category.setVisibility(View.GONE);
                        }
                    }
                    Log.d("frq888", "4");
                    // Apart from code 65, the authority label goes through onClick with the
                    // position tag.
                    if (itemType != 65) {
                        holder.tv_auth_category.setTag(position);
                        holder.tv_auth_category.setOnClickListener(this);
                    }

                }
                if (position == 0) {
                    holder.top_phone_tv.setText(workerInfo_.getMobile());
                }
                if (itemType != 65) {
                    Log.d("frq888", "-1-1");
                    // The tap path is chosen at tap time. Status 10, or a user with some right,
                    // gets an item click; users below level 1 with no roster or roster-view right
                    // get deleteListener. Inside this anonymous class, `this` is the
                    // DebouncedClickListener, so setOnClickListener(this) keeps the same listener.
                    holder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            if (status == 10) {
                                holder.itemView.setTag(position);
                                holder.itemView.setOnClickListener(this);
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick2(view, (Integer) view.getTag());
                                } else {
                                    Log.d(logTag, "onItemClickListener is null ");
                                }
                            } else if (UserPrefs.getAdminLevel(context) != 1 && !AccountDict.hasRosterRight && !AccountDict.hasRosterViewRight) {
                                if (deleteListener != null) {
                                    deleteListener.onItemClick(view, position);
                                }
                            } else {
                                Log.d("frq888", "00");
                                holder.itemView.setTag(position);
                                holder.itemView.setOnClickListener(this);
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick2(view, (Integer) view.getTag());
                                } else {
                                    Log.d(logTag, "onItemClickListener is null ");
                                }
                                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        return true;
                                    }
                                });

                            }
                        }
                    });
                } else {
                    holder.iv_img_head.setTextSize(R.dimen.x6);
                }

                holder.userName.setText(name);
                holder.userJobPosition.setText(workerInfo_.getPostName());
                holder.top_phone_tv.setText("" + phone);
                // Status 2 overrides the colors and labels set above: gray texts, a fixed label,
                // no phone, and the initials avatar.
                if (workerInfo_.getStatus() == 2) {
                    holder.userName.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                    holder.tv_auth_category.setText("离职");
                    holder.tv_auth_category.setVisibility(View.VISIBLE);
                    holder.tv_auth_category.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                    holder.userJobPosition.setTextColor(context.getResources().getColor(R.color.text_gray_bbb));
                    holder.tv_auth_category.setClickable(false);
                    holder.top_phone_tv.setVisibility(View.GONE);
                    holder.top_tips_tv.setVisibility(View.INVISIBLE);

                    if (itemType == RosterFragment.TYPE_ROSTER) {
                        holder.iv_img_head.setTextSize(R.dimen.x12);
                        holder.iv_img_head.setCornerRadius(R.dimen.x3);

                    } else if (itemType == 65) {
                        holder.iv_img_head.setTextSize(R.dimen.x6);
                    }
                    GlideUtils.loadAvatarWithInitials(head, holder.iv_img_head, name, context);
                } else {
                    if (itemType == RosterFragment.TYPE_ROSTER) {
                        holder.iv_img_head.setTextSize(R.dimen.x12);
                        holder.iv_img_head.setCornerRadius(R.dimen.x3);

                        GlideUtils.loadBlueAvatar(head, holder.iv_img_head, name, context);
                    } else if (itemType == 65) {
                        CircleTextImage img = holder.iv_img_head;
                        GlideUtils.loadBlueAvatarWithRadius(head, img, name, context, context.getResources().getDimension(R.dimen.x2));
                    }
                }
            } else {
                Log.d(logTag, "类型转换错误:" + item.getClass().getSimpleName());
            }
        }
        // Roster picking rows hide every admin control and route the row through onClick.
        if (itemType == RosterFragment.TYPE_ROSTER_PICK) {
            WorkerInfo_ sd_ = (WorkerInfo_) items.get(position);
            holder.tv_auth_category.setVisibility(View.GONE);
            holder.tv_del.setVisibility(View.GONE);
            holder.tv_reject.setVisibility(View.GONE);
            holder.ll_admin.setVisibility(View.GONE);
            holder.userName.setText(sd_.getName());
            holder.userJobPosition.setText(sd_.getPostName());
            holder.userJobItems.setTag(position);
            holder.userJobItems.setOnClickListener(this);
            GlideUtils.loadAvatar(sd_.getUserHead(), holder.iv_img_head, sd_.getName(), context);
        }

        // The next-step control goes through onClick with the position tag.
        if (itemType == MakeSalaryWordActivity.ADAPTER_TYPE_NEXT) {
            holder.tv_next.setTag(position);
            holder.tv_next.setOnClickListener(this);
        }
        if (itemType == SalaryManagerFragment.SALARY_MANAGER_TYPE || itemType == HistorySalaryActivity.adapterViewType) {
            // A salary table row of salary management and history: its label; a tap opens it.
            holder.salaryNameText.setText(String.valueOf(items.get(position)));
            holder.salaryItemView.setTag(position);
            holder.salaryItemView.setOnClickListener(this);
        }
        if (itemType != SalaryManagerFragment.TYPE_SHEET && itemType != 57) {
            int topMargin = SalaryManagerFragment.SHEET_TOP_MARGIN;
        }
        // Salary table rows of five codes. The five optional figures start orange, then the status
        // decides the colors of every figure.
        if (itemType == SalaryTableActivity.ADAPTER_TYPE_SALARY || itemType == 58 || itemType == 63 || itemType == 81 || itemType == 86) {
            TextViewUtils.setTextColorFromString(holder.tv_sj_acheBonus, "#f58e21");
            TextViewUtils.setTextColorFromString(holder.tv_daishou_sum, "#f58e21");
            TextViewUtils.setTextColorFromString(holder.salary_deduct, "#f58e21");
            TextViewUtils.setTextColorFromString(holder.month_fa_sum, "#f58e21");
            TextViewUtils.setTextColorFromString(holder.tv_subsidy, "#f58e21");

            QuerySalary_.QuerySalaryDataItem salaryDetailItem_ = (QuerySalary_.QuerySalaryDataItem) items.get(position);
            String name = salaryDetailItem_.getNickName();
            Log.d("frqName", name + " ");
            int salaryStatus = salaryDetailItem_.getSalaryStatus();
            // salaryStatus 2 with status other than 6 turns every figure orange, and salaryStatus
            // 4 gray. Any other case is black, with the name blue unless it is the totals row
            // named by the literal compared here.
            if (salaryStatus == 2 && salaryDetailItem_.getStatus() != 6) {

                TextViewUtils.setTextColorFromString(holder.nickName, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.position, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.bennianlaowu_sum, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_gongsi_guaxian, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_personal_guaxian, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.gjj_company, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.gjj_person, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.month_gongzi_sum2, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_net_money, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.payAll, "#f58e21");

                if (holder.tv_sj_acheBonus == null) {
                    Log.d(logTag, "onBindViewHolder: " + itemType);
                }
                TextViewUtils.setTextColorFromString(holder.tv_sj_acheBonus, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_daishou_sum, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.salary_deduct, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.month_fa_sum, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_subsidy, "#f58e21");

                TextViewUtils.setTextColorFromString(holder.tv_end_bonus, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_compensation, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_end_bonus_tax, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_compensation_tax, "#f58e21");
                TextViewUtils.setTextColorFromString(holder.tv_gongzi_sum2, "#f58e21");

            } else if (salaryStatus == 4) {
                TextViewUtils.setTextColorFromString(holder.nickName, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.position, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.bennianlaowu_sum, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_gongsi_guaxian, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_personal_guaxian, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.gjj_company, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.gjj_person, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.month_gongzi_sum2, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_net_money, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.payAll, "#9da5b2");

                if (holder.tv_sj_acheBonus == null) {
                    Log.d(logTag, "onBindViewHolder: " + itemType);
                }
                TextViewUtils.setTextColorFromString(holder.tv_sj_acheBonus, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_daishou_sum, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.salary_deduct, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.month_fa_sum, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_subsidy, "#9da5b2");

                TextViewUtils.setTextColorFromString(holder.tv_end_bonus, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_compensation, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_end_bonus_tax, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_compensation_tax, "#9da5b2");
                TextViewUtils.setTextColorFromString(holder.tv_gongzi_sum2, "#9da5b2");

            } else {
                if (name.equals("合计")) {
                    TextViewUtils.setTextColorFromString(holder.nickName, "#000000");

                } else {
                    TextViewUtils.setTextColorFromString(holder.nickName, "#4C8AFC");
                }

                TextViewUtils.setTextColorFromString(holder.position, "#000000");
                TextViewUtils.setTextColorFromString(holder.bennianlaowu_sum, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_gongsi_guaxian, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_personal_guaxian, "#000000");
                TextViewUtils.setTextColorFromString(holder.gjj_company, "#000000");
                TextViewUtils.setTextColorFromString(holder.gjj_person, "#000000");
                TextViewUtils.setTextColorFromString(holder.month_gongzi_sum2, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_net_money, "#000000");
                TextViewUtils.setTextColorFromString(holder.payAll, "#000000");

                TextViewUtils.setTextColorFromString(holder.tv_sj_acheBonus, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_daishou_sum, "#000000");
                TextViewUtils.setTextColorFromString(holder.salary_deduct, "#000000");
                TextViewUtils.setTextColorFromString(holder.month_fa_sum, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_subsidy, "#000000");

                TextViewUtils.setTextColorFromString(holder.tv_end_bonus, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_compensation, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_end_bonus_tax, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_compensation_tax, "#000000");
                TextViewUtils.setTextColorFromString(holder.tv_gongzi_sum2, "#000000");
            }
            if (itemType == 63) {
                Log.d(logTag, "salaryDetailItem_.getStatus():" + salaryDetailItem_.getStatus());

            }

            // Code 81 always shows a blue name, and a tap on it reports the position without a
            // null check.
            if (itemType == 81) {
                TextViewUtils.setTextColorFromString(holder.nickName, "#4C8AFC");
                holder.nickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick2(v, position);
                    }
                });

            }
            if (itemType == SalaryManagerFragment.TYPE_SALARY_DETAIL ||
                    itemType == 63) {
                // The detail codes report name taps, except on the totals row.
                holder.nickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null && !"合计".equals(salaryDetailItem_.getNickName())) {
                            itemClickListener.onItemClick2(v, position);
                        }
                    }
                });

            }
            // Code 58 colors the name blue when the user lacks salary access.
            if (itemType == 58 && !UserPrefs.hasSalaryAccess(context)) {
                TextViewUtils.setTextColorFromString(holder.nickName, "#4C8AFC");

            }


            // The name gets the status suffix from AccountDict. Status 2 replaces it with the
            // nickname and a second line.
            String finalScanStr = name + AccountDict.salaryStatusSuffix(salaryDetailItem_.getSalaryStatus());
            if (salaryDetailItem_.getStatus() == 2) {
                finalScanStr = salaryDetailItem_.getNickName() + "\n(等待审批)";

            }

            holder.nickName.setText(finalScanStr);
            holder.position.setText(salaryDetailItem_.getPosition());
            holder.bennianlaowu_sum.setText("" + NumberFormatter.formatMoney("" + salaryDetailItem_.getDeSalary()));


            // Integer-valued amounts lose their fraction. "3200.00" and "3200.0" give "3200",
            // while "3200.05" (fraction ".05") and "3200.5" (no ".0") stay as they are.
            if (salaryDetailItem_.getInsuranceCompanySum() != null && salaryDetailItem_.getInsuranceCompanySum().contains(".0")) {

                String fraction = salaryDetailItem_.getInsuranceCompanySum().substring(salaryDetailItem_.getInsuranceCompanySum().indexOf("."));
                if (fraction.equals(".00") || fraction.equals(".0")) {
                    holder.tv_gongsi_guaxian.setText(salaryDetailItem_.getInsuranceCompanySum().substring(0, salaryDetailItem_.getInsuranceCompanySum().indexOf(".")));

                } else {

                    holder.tv_gongsi_guaxian.setText(salaryDetailItem_.getInsuranceCompanySum() + "");
                }
            } else {

                holder.tv_gongsi_guaxian.setText(salaryDetailItem_.getInsuranceCompanySum() + "");
            }
            if (salaryDetailItem_.getInsurancePersonSum() != null && salaryDetailItem_.getInsurancePersonSum().contains(".0")) {

                String fraction = salaryDetailItem_.getInsurancePersonSum().substring(salaryDetailItem_.getInsurancePersonSum().indexOf("."));
                if (fraction.equals(".00") || fraction.equals(".0")) {
                    holder.tv_personal_guaxian.setText(salaryDetailItem_.getInsurancePersonSum().substring(0, salaryDetailItem_.getInsurancePersonSum().indexOf(".")));

                } else {

                    holder.tv_personal_guaxian.setText(salaryDetailItem_.getInsurancePersonSum() + "");
                }
            } else {

                holder.tv_personal_guaxian.setText(salaryDetailItem_.getInsurancePersonSum() + "");
            }


            // Provident amounts containing ".00" are cut at the dot: "800.00" gives "800", and
            // "800.50" stays.
            if (salaryDetailItem_.getProvidentCompanyPay() != null && salaryDetailItem_.getProvidentCompanyPay().contains(".00")) {

                String wholePart = salaryDetailItem_.getProvidentCompanyPay().substring(0, salaryDetailItem_.getProvidentCompanyPay().indexOf("."));
                holder.gjj_company.setText(wholePart);
            } else {

                holder.gjj_company.setText(salaryDetailItem_.getProvidentCompanyPay() + "");
            }
            if (salaryDetailItem_.getProvidentPersonPay() != null && salaryDetailItem_.getProvidentPersonPay().contains(".00")) {

                String wholePart = salaryDetailItem_.getProvidentPersonPay().substring(0, salaryDetailItem_.getProvidentPersonPay().indexOf("."));
                holder.gjj_person.setText(wholePart);
            } else {

                holder.gjj_person.setText(salaryDetailItem_.getProvidentPersonPay() + "");
            }
            if (salaryDetailItem_.getNetSalary() != null && salaryDetailItem_.getNetSalary().contains(".0")) {

                String fraction = salaryDetailItem_.getNetSalary().substring(salaryDetailItem_.getNetSalary().indexOf("."));
                if (fraction.equals(".00") || fraction.equals(".0")) {
                    holder.tv_net_money.setText(salaryDetailItem_.getNetSalary().substring(0, salaryDetailItem_.getNetSalary().indexOf(".")));

                } else {

                    holder.tv_net_money.setText(salaryDetailItem_.getNetSalary() + "");
                }
            } else {

                holder.tv_net_money.setText(salaryDetailItem_.getNetSalary() + "");
            }
            if (salaryDetailItem_.getManpower() != null && salaryDetailItem_.getManpower().contains(".0")) {

                String fraction = salaryDetailItem_.getManpower().substring(salaryDetailItem_.getManpower().indexOf("."));
                if (fraction.equals(".00") || fraction.equals(".0")) {
                    holder.payAll.setText(salaryDetailItem_.getManpower().substring(0, salaryDetailItem_.getManpower().indexOf(".")));

                } else {

                    holder.payAll.setText(salaryDetailItem_.getManpower() + "");
                }
            } else {

                holder.payAll.setText(salaryDetailItem_.getManpower() + "");
            }

            // A zero bonus shows "-"; others go through formatMoneyValue. The same rule follows
            // for deductions, fines and subsidies.
            if (salaryDetailItem_.getAcheBouns() != null) {
                double achievementBonus = Double.parseDouble(salaryDetailItem_.getAcheBouns());
                if (achievementBonus == 0) {
                    holder.tv_sj_acheBonus.setText("-");
                } else {
                    String formattedBonus = NumberFormatter.formatMoneyValue(achievementBonus);
                    holder.tv_sj_acheBonus.setText(formattedBonus + "");
                }
            }
            String jxjj = salaryDetailItem_.getBouns();
            String bnlw = salaryDetailItem_.getEndBonus();
            String bcjj = salaryDetailItem_.getCompensation();
            String other = salaryDetailItem_.getOtherSubsidy();
            // The sum of four parts uses BigDecimal. Example: "100.00", "50.00", "0" and "0" give
            // "150.00", shown as "150". All four must be numeric strings.
            BigDecimal bigDecimal = new BigDecimal(jxjj).add(new BigDecimal(bnlw)).add(new BigDecimal(bcjj)).add(new BigDecimal(other));
            if (bigDecimal.toString() != null && bigDecimal.toString().contains(".00")) {
                String wholePart = bigDecimal.toString().substring(0, bigDecimal.toString().indexOf("."));
                holder.tv_daishou_sum.setText(wholePart);
            } else {
                holder.tv_daishou_sum.setText(bigDecimal.toString() + "");
            }
            if (salaryDetailItem_.getkSalary() != null) {
                double salaryDeduct = Double.parseDouble(salaryDetailItem_.getkSalary());
                if (salaryDeduct == 0) {
                    holder.salary_deduct.setText("-");
                } else {
                    String formattedDeduct = NumberFormatter.formatMoneyValue(salaryDeduct);
                    holder.salary_deduct.setText(formattedDeduct + "");
                }
            }
            if (salaryDetailItem_.getFine() != null) {
                double fine = Double.parseDouble(salaryDetailItem_.getFine());
                if (fine == 0) {
                    holder.month_fa_sum.setText("-");
                } else {
                    String formattedFine = NumberFormatter.formatMoneyValue(fine);
                    holder.month_fa_sum.setText(formattedFine + "");
                }
            }
            if (salaryDetailItem_.getSubsidy() != null) {
                double subsidy = Double.parseDouble(salaryDetailItem_.getSubsidy());
                if (subsidy == 0) {
                    holder.tv_subsidy.setText("-");
                } else {
                    String formattedSubsidy = NumberFormatter.formatMoneyValue(subsidy);
                    holder.tv_subsidy.setText(formattedSubsidy + "");
                }
            }
            if (itemType == 58) {
                // The home card's column: the bonus figures show as its binder's flags say (setHeaderVisible … setEditable).
                showEndBonus = headerVisible;
                showCompensation = footerVisible;
                showEndBonusTax = isEditing;
                showCompensationTax = editable2;
            }
            // The show flags decide whether each optional bonus and tax row appears; the bonus and
            // compensation values use "-" for zero.
            if (itemType == SalaryTableActivity.ADAPTER_TYPE_SALARY || itemType == 58 || itemType == 63 || itemType == 81) {
                if (showEndBonus) {
                    holder.ll_bennianlaowu.setVisibility(View.VISIBLE);
                    if (Double.valueOf(salaryDetailItem_.getEndBonus()) == 0) {
                        holder.tv_end_bonus.setText("-");
                    } else {
                        String endBonus = NumberFormatter.formatMoney(salaryDetailItem_.getEndBonus());
                        holder.tv_end_bonus.setText(endBonus + "");
                    }
                } else {
                    holder.ll_bennianlaowu.setVisibility(View.GONE);

                }
                if (showCompensation) {
                    holder.ll_salaryCompensation.setVisibility(View.VISIBLE);
                    double compensation = Double.valueOf(salaryDetailItem_.getCompensation());
                    if (compensation == 0) {
                        holder.tv_compensation.setText("-");
                    } else {
                        String formattedCompensation = NumberFormatter.formatMoney(salaryDetailItem_.getCompensation());
                        holder.tv_compensation.setText(formattedCompensation + "");
                    }
                } else {
                    holder.ll_salaryCompensation.setVisibility(View.GONE);

                }
                if (showEndBonusTax) {
                    holder.ll_benniantax.setVisibility(View.VISIBLE);
                    if (salaryDetailItem_.getEndBounsTax() != null && salaryDetailItem_.getEndBounsTax().contains(".0")) {

                        String fraction = salaryDetailItem_.getEndBounsTax().substring(salaryDetailItem_.getEndBounsTax().indexOf("."));
                        if (fraction.equals(".00") || fraction.equals(".0")) {
                            holder.tv_end_bonus_tax.setText(salaryDetailItem_.getEndBounsTax().substring(0, salaryDetailItem_.getEndBounsTax().indexOf(".")));

                        } else {

                            holder.tv_end_bonus_tax.setText(salaryDetailItem_.getEndBounsTax() + "");
                        }
                    } else {

                        holder.tv_end_bonus_tax.setText(salaryDetailItem_.getEndBounsTax() + "");
                    }

                } else {
                    holder.ll_benniantax.setVisibility(View.GONE);

                }

                if (showCompensationTax) {
                    holder.ll_gongzijiangli.setVisibility(View.VISIBLE);
                    if (salaryDetailItem_.getCompensationTax() != null && salaryDetailItem_.getCompensationTax().contains(".0")) {

                        String fraction = salaryDetailItem_.getCompensationTax().substring(salaryDetailItem_.getCompensationTax().indexOf("."));
                        if (fraction.equals(".00") || fraction.equals(".0")) {
                            holder.tv_compensation_tax.setText(salaryDetailItem_.getCompensationTax().substring(0, salaryDetailItem_.getCompensationTax().indexOf(".")));

                        } else {

                            holder.tv_compensation_tax.setText(salaryDetailItem_.getCompensationTax() + "");
                        }
                    } else {

                        holder.tv_compensation_tax.setText(salaryDetailItem_.getCompensationTax() + "");
                    }
                } else {
                    holder.ll_gongzijiangli.setVisibility(View.GONE);

                }
                if (itemType == 58) {
                    // Each optional cell of the home card's column stands in the row its label shows
                    // (the flags setShowCheckBox … setReadOnly hand over).
                    boolean[] shown = {isSelectable, editable, deletable, checkable, isSelectAll, headerVisible, footerVisible, isEditing, editable2, !readOnly};
                    View[] rows = {holder.ll_gongzijiangli, holder.jjbcjRow, holder.kaoqinRow, holder.fineRow, holder.buzhuRow, holder.nzjRow,
                            holder.ll_salaryCompensation, holder.ll_benniantax, holder.taxBcRow, holder.ll_bennianlaowu};
                    // This loop runs after the show blocks, so for code 58 these flags also settle
                    // the final visibility of the four rows those blocks set.
                    for (int i = 0; i < rows.length; i++) {
                        rows[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
                    }
                }


                // Users with admin level 1 or a salary right see the first row as totals. Everyone
                // else sees every row as a single person.
                if (UserPrefs.getAdminLevel(ContextUtil.getContext()) == 1 || AccountDict.hasSalaryRight || UserPrefs.hasSalaryAccess(ContextUtil.getContext())) {
                    if (position == 0) {

                        // The first row's tax column sums income tax over rows with contract type
                        // 3 from index 1 on. It is formatted to two places and ".00" is cut: 300
                        // gives "300", and 120.5 gives "120.50".
                        if (items.size() > 1) {
                            double yigeshui = 0.00;
                            for (int i = 1; i < items.size(); i++) {
                                if (((QuerySalary_.QuerySalaryDataItem) items.get(i)).getContractType() == 3) {

                                    yigeshui += Double.valueOf(((QuerySalary_.QuerySalaryDataItem) items.get(i)).getIncomeTax());
                                }


                            }

                            String formattedYigeshui = String.format("%.2f", yigeshui);
                            if (formattedYigeshui.contains(".00")) {

                                String wholePart = formattedYigeshui.substring(0, formattedYigeshui.indexOf("."));
                                holder.month_gongzi_sum2.setText(wholePart);
                            } else {

                                holder.month_gongzi_sum2.setText("" + formattedYigeshui);
                            }
                        }
                        // The first row's other tax column comes from its own getIaowuIncomeTax,
                        // formatted the same way.
                        String salaryDetailItem_Tax = ((QuerySalary_.QuerySalaryDataItem) items.get(position)).getIaowuIncomeTax();
                        Log.d("frqLLLB", "" + salaryDetailItem_Tax);

                        String formattedSalaryDetailItem = String.format("%.2f", Double.valueOf(salaryDetailItem_Tax));
                        if (formattedSalaryDetailItem.contains(".00")) {

                            String wholePart = formattedSalaryDetailItem.substring(0, formattedSalaryDetailItem.indexOf("."));
                            holder.tv_gongzi_sum2.setText(wholePart);
                        } else {
                            holder.tv_gongzi_sum2.setText("" + formattedSalaryDetailItem);

                        }
                    } else {


                        // A person row with contract type 3 shows its tax in one column and "0" in
                        // the other; any other contract type does the reverse.
                        if (salaryDetailItem_.getContractType() == 3) {
                            if (salaryDetailItem_.getIncomeTax() != null && salaryDetailItem_.getIncomeTax().contains(".00")) {

                                String wholePart = salaryDetailItem_.getIncomeTax().substring(0, salaryDetailItem_.getIncomeTax().indexOf("."));
                                holder.month_gongzi_sum2.setText(wholePart);
                            } else {

                                holder.month_gongzi_sum2.setText(salaryDetailItem_.getIncomeTax() + "");
                            }
                            holder.tv_gongzi_sum2.setText("0");
                        } else {

                            if (salaryDetailItem_.getIncomeTax() != null && salaryDetailItem_.getIncomeTax().contains(".00")) {

                                String wholePart = salaryDetailItem_.getIncomeTax().substring(0, salaryDetailItem_.getIncomeTax().indexOf("."));
                                holder.tv_gongzi_sum2.setText(wholePart);
                            } else {

                                holder.tv_gongzi_sum2.setText(salaryDetailItem_.getIncomeTax() + "");
                            }
                            holder.month_gongzi_sum2.setText("0");
                        }
                    }
                } else {
                    if (salaryDetailItem_.getContractType() == 3) {
                        if (salaryDetailItem_.getIncomeTax() != null && salaryDetailItem_.getIncomeTax().contains(".00")) {

                            String wholePart = salaryDetailItem_.getIncomeTax().substring(0, salaryDetailItem_.getIncomeTax().indexOf("."));
                            holder.month_gongzi_sum2.setText(wholePart);
                        } else {

                            holder.month_gongzi_sum2.setText(salaryDetailItem_.getIncomeTax() + "");
                        }
                        holder.tv_gongzi_sum2.setText("0");
                    } else {

                        if (salaryDetailItem_.getIncomeTax() != null && salaryDetailItem_.getIncomeTax().contains(".00")) {

                            String wholePart = salaryDetailItem_.getIncomeTax().substring(0, salaryDetailItem_.getIncomeTax().indexOf("."));
                            holder.tv_gongzi_sum2.setText(wholePart);
                        } else {

                            holder.tv_gongzi_sum2.setText(salaryDetailItem_.getIncomeTax() + "");
                        }
                        holder.month_gongzi_sum2.setText("0");
                    }
                }


            }


            if (items.size() == 0) {
                return;
            }

            // The five section flags show or hide their cells on every bind.
            if (showWaitApprovalMonth) {
                holder.underLineWaitApprovalMonth.setVisibility(View.VISIBLE);
            } else {
                holder.underLineWaitApprovalMonth.setVisibility(View.GONE);
            }
            if (showTip) {
                holder.underLinetip.setVisibility(View.VISIBLE);
            } else {
                holder.underLinetip.setVisibility(View.GONE);

            }
            if (showPersonalSocialSecurity) {
                holder.personalSB.setVisibility(View.VISIBLE);
            } else {
                holder.personalSB.setVisibility(View.GONE);
            }
            if (showCompanySocialSecurity) {
                holder.companySB.setVisibility(View.VISIBLE);
            } else {
                holder.companySB.setVisibility(View.GONE);
            }
            if (showSalaryMonth) {
                holder.gongziMonth.setVisibility(View.VISIBLE);
            } else {
                holder.gongziMonth.setVisibility(View.GONE);
            }

            if (hideOther) {
                holder.otherContainer.setVisibility(View.GONE);
            }

            holder.itemView.requestLayout();
        }


        int recordsType = RecordsIncomeNoPaperActivity.defaultTag;
        int workerType = IncomeNoPaperActivity.ADAPTER_TYPE_WORKER;
        int inputType = InputCertifyActivity.ADAPTER_TYPE_INPUT;
        int inputSubjectType = InputCertifyActivity.ADAPTER_TYPE_INPUT_SUBJECT;
        // The delete icon goes through onClick with the position tag.
        if (itemType == AccoutingVoucherActivity.ADAPTER_TYPE_VOUCHER) {
            holder.iv_delete.setTag(position);
            holder.iv_delete.setOnClickListener(this);
        }


        // Process step rows. The first step hides the line above its dot and the last step hides
        // the line below, so the timeline has open ends.
        if (itemType == CertificateDetailActivity.ADAPTER_TYPE_FLOW || itemType == 21) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onPositionClick(position, v);
                    }
                    return false;
                }
            });
            if (position == 0) {
                holder.left_dotted_line.setVisibility(View.INVISIBLE);
            } else {
                holder.left_dotted_line.setVisibility(View.VISIBLE);
            }
            if (position == items.size() - 1) {
                holder.right_dotted_line.setVisibility(View.INVISIBLE);
            } else {
                holder.right_dotted_line.setVisibility(View.VISIBLE);
            }
            WorkFlow workFlow = (WorkFlow) items.get(position);
            String userName = workFlow.getFullApprovalName();
            holder.tv_flow_name.setText(userName + " - ");
            String updateTime = DateTimeUtil.formatChineseDateTime(DateUtils.formatTime(workFlow.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
            holder.tv_flow_time.setText(updateTime);
            String remark = workFlow.getRemark();
            String rejectReason = workFlow.getRejectReason();
            // Type 21 shows the time for every step type except 2 and 5.
            if (itemType == 21) {
                if (workFlow.getType() != 2 && workFlow.getType() != 5) {
                    holder.tv_flow_time.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_flow_time.setVisibility(View.GONE);
                }


                if (position == 0) {
                    // The first step shows a fixed literal instead of the approver name when the
                    // approver is the signed-in user and the step is not final. Types 9 and 7 show
                    // the full name.
                    String approvalName = workFlow.getType() != 7 && workFlow.getType() != 6 && workFlow.getType() != 9
                            && workFlow.getType() != 10 && workFlow.getApprovalUserId().equals(UserPrefs.getUserId(context)) ? "我"
                            : userName;
                    String shownName = workFlow.getType() == 9 || workFlow.getType() == 7 ? workFlow.getFullApprovalName() : approvalName;
                    holder.tv_flow_name.setText(shownName + " - ");
                    holder.tv_flow_name.setTextColor(context.getResources().getColor(R.color.black_262626));
                    // A remade salary step turns gray, shows the remade label, and returns,
                    // skipping the status text below.
                    if (workFlow.getSalaryIsRemake() == 1) {
                        holder.userPost.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                        holder.dot_voucher.setImageResource(R.drawable.gray_circle);
                        holder.userPost.setText(AccountDict.applyTitle(businessType, workFlow.getBillReason()) + " 已重新制作");
                        holder.tv_flow_name.setText(workFlow.getFullApprovalName() + " - ");
                        holder.tv_flow_name.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                        holder.tv_flow_time.setVisibility(View.GONE);
                        return;

                    }
                    // The first step's dot: gray for 6 and 10, red for 7, and orange with the time
                    // hidden for all other types.
                    if (workFlow.getType() == 6 || workFlow.getType() == 10) {
                        holder.dot_voucher.setImageResource(R.drawable.gray_circle);
                        holder.userPost.setTextColor(context.getResources().getColor(R.color.black_262626));
                    } else {
                        if (workFlow.getType() == 7) {

                            holder.dot_voucher.setImageResource(R.drawable.red_circle);
                        } else {
                            holder.dot_voucher.setImageResource(R.drawable.orange_circle);
                            holder.tv_flow_time.setVisibility(View.GONE);

                        }
                        holder.userPost.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                    }
                    if (workFlow.getType() == 9) {
                        holder.userPost.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                        holder.dot_voucher.setImageResource(R.drawable.gray_circle);
                        holder.tv_flow_name.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                    }

                    // The reject reason shows on the first step unless its type is 5, 2 or 9 and
                    // the reason is empty.
                    if (workFlow.getType() != 5 &&
                            workFlow.getType() != 2 &&
                            workFlow.getType() != 9
                    ) {
                        if (!TextUtils.isEmpty(rejectReason)) {
                            holder.tv_reject_reason.setVisibility(View.VISIBLE);
                            TextViewUtils.setTextIfNotEmptyLog(holder.tv_reject_reason, "驳回原因：" + rejectReason);
                        } else {
                            holder.tv_reject_reason.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_reject_reason.setVisibility(View.GONE);
                    }

                    // A remark shows for any type other than 2, 3, 5 and 8.
                    if (!TextUtils.isEmpty(remark)) {
                        if (workFlow.getType() != 2 && workFlow.getType() != 3 && workFlow.getType() != 5 && workFlow.getType() != 8) {
                            holder.tv_flow_remark.setText(remark);
                            holder.tv_flow_remark.setVisibility(View.VISIBLE);
                            holder.ll_attachment.setVisibility(View.GONE);
                        } else {
                            holder.tv_flow_remark.setVisibility(View.GONE);
                            holder.ll_attachment.setVisibility(View.GONE);
                        }

                    } else {
                        holder.ll_attachment.setVisibility(View.GONE);
                        holder.tv_flow_remark.setVisibility(View.GONE);
                    }
                } else {

                    // Earlier steps are gray and show their remark after a fixed label, except
                    // revoked steps of type 9.
                    if (!TextUtils.isEmpty(remark) && workFlow.getType() != 9) {
                        holder.ll_attachment.setVisibility(View.VISIBLE);

                        holder.ll_attachment.setText("备注：" + remark);
                    } else {
                        holder.ll_attachment.setVisibility(View.GONE);

                    }
                    if (!TextUtils.isEmpty(rejectReason)) {
                        holder.tv_reject_reason.setVisibility(View.VISIBLE);
                        TextViewUtils.setTextIfNotEmptyLog(holder.tv_reject_reason, "驳回原因：" + rejectReason);
                    } else {
                        holder.tv_reject_reason.setVisibility(View.GONE);
                    }
                    holder.dot_voucher.setImageResource(R.drawable.gray_circle);
                    holder.tv_flow_name.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                    holder.userPost.setTextColor(context.getResources().getColor(R.color.text_gray_999));

                }
                // The status text is a red reject span for type 7. Otherwise it is the status name
                // for endIndex when endIndex is 21, or for businessType.
                if (position == items.size() - 1) {
                    Log.d(logTag, "list.size(): " + AccountDict.applyTitle(businessType, workFlow.getBillReason()));
                    Log.d(logTag, "list.size(): " + businessType + "," + workFlow.getBillReason());
                    if (workFlow.getType() == 7) {
                        SpannableStringBuilder rejectedText = TextViewUtils.buildColoredSpan("", "驳回", "", 0xFFE74B47);
                        holder.userPost.setText(rejectedText
                        );
                    } else if (endIndex == 21) {
                        holder.userPost.setText(AccountDict.applyStatusName(workFlow.getType(), endIndex));
                    } else {
                        holder.userPost.setText(AccountDict.applyStatusName(workFlow.getType(), businessType));
                    }

                } else {
                    if (workFlow.getType() == 7) {
                        SpannableStringBuilder rejectedText = TextViewUtils.buildColoredSpan("", "驳回", "", 0xFFE74B47);
                        holder.userPost.setText(rejectedText
                        );
                    } else if (endIndex == 21) {
                        holder.userPost.setText(AccountDict.applyStatusName(workFlow.getType(), endIndex));
                    } else {

                        holder.userPost.setText(AccountDict.applyStatusName(workFlow.getType(), businessType));
                    }

                }
                Log.d("frqbussType", businessType + " ;");
                // A paid or finished first step replaces the status with the payment result name.
                if (position == 0 && (workFlow.getType() == 6 || workFlow.getType() == 10)) {
                    String payResult = AccountDict.paymentResultName(workFlow.getPayType(), businessType);
                    Log.d("frqText", payResult + " ;");
                    holder.userPost.setText(AccountDict.paymentResultName(workFlow.getPayType(), businessType));
                }
            }
        }


        // Storage rows clear all four texts.
        if (itemType == 17) {
            StorageDetail_ sd_ = (StorageDetail_) items.get(position);
            holder.tv_title.setText("");
            holder.tv_date.setText("");
            holder.price.setText("");
            holder.tv_amount.setText("");
        }
        // The new-worker control goes through onClick with the position tag.
        if (itemType == 18) {
            holder.tv_new_worker.setTag(position);
            holder.tv_new_worker.setOnClickListener(this);
        }
        if (itemType == 19) {
            holder.tv_get_formerphones.setTag(position);
            holder.tv_get_formerphones.setOnClickListener(this);
        }
        // Paper detail rows. A tap reports the position only while enabled; the image loads with a
        // default placeholder.
        if (itemType == 20) {
            Bill_ bill_ = (Bill_) items.get(position);
            if (enabled) {
                Log.d(logTag, "可点击");
                holder.ll_take_paper.setTag(position);
                holder.ll_take_paper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick2(v, position);
                        } else {
                            Log.d(logTag, "onItemClickListener is null ");

                        }
                    }
                });
            } else {
                Log.d(logTag, "不可点击");
            }
            holder.tv_paper_title.setText(bill_.getBillPurposeDesc());
            ((RequestBuilder) Glide.with(context).load(bill_.getBillImg()).placeholder(R.drawable.default_paper)).into(holder.iv_paper);
        }

        // Tab rows with one selected tab, tracked by selectedPosition and viewCache.
        if (itemType == 22) {
            String tabText =
                    (String) items.get(position);
            holder.tv_tab.setText(tabText);
            holder.tv_tab.setTag(position);
            holder.tv_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickThrottle2.canClick()) {
                        return;
                    }

                    holder.tv_tab.setTextColor(Color.parseColor("#4C8AFC"));
                    holder.tv_tab.setBackgroundResource(R.color.white);

                    // Tapping another tab resets the view cached for the old position and caches
                    // this view under its own position. Tapping the current tab changes only its
                    // own colors.
                    if (selectedPosition != position) {
                        View view = viewCache.get(selectedPosition);
                        if (view != null) {
                            TextView tv = (TextView) view;
                            tv.setTextColor(Color.parseColor("#000000"));
                            tv.setBackgroundResource(R.color.bg_gray_f4f4f4);

                            viewCache.remove(view);
                            Log.d(logTag, "view not null");
                        }
                        viewCache.put(position, v);
                    }
                    Log.d(logTag, "lastUseforTitlePostion: " + selectedPosition + ",position:" + position);
                    selectedPosition = position;
                }
            });
            // The bind highlights only selectedPosition, so each rebind follows the last tap.
            if (position == selectedPosition) {
                holder.tv_tab.setTextColor(Color.parseColor("#4C8AFC"));
                holder.tv_tab.setBackgroundResource(R.color.white);
            } else {
                holder.tv_tab.setTextColor(Color.parseColor("#000000"));
                holder.tv_tab.setBackgroundResource(R.color.bg_gray_f4f4f4);
            }

        }


        // Drawer menu rows: icon and name from the bean, with the name routed through onClick.
        if (itemType == 24) {
            DrawerLeft drawerLeft = (DrawerLeft) items.get(position);
            holder.iv_img.setImageResource(drawerLeft.getImg_id());
            holder.tv_name_left.setText(drawerLeft.getItem_name());
            holder.tv_name_left.setTag(position);
            holder.tv_name_left.setOnClickListener(this);
        }
        // String option rows; taps go through onClick with the position tag.
        if (itemType == 25 || itemType == 26) {
            String title = (String) items.get(position);
            holder.tv_option_text.setText(title);
            holder.tv_option_text.setTag(position);
            holder.tv_option_text.setOnClickListener(this);
        }


    }

    /**
     * For type 51 tables. mode and headerCount select the title rules and the locked row ids.
     */
    public ItemAdapter(List<?> items, int itemCount, int mode, int headerCount) {
        this.items = items;
        this.itemCount = itemCount;
        this.itemType = itemCount;
        this.mode = mode;
        this.headerCount = headerCount;
        Log.d(logTag, "table_type:" + mode);
    }

    public ItemAdapter(List<?> items, int itemCount, int mode) {
        this.items = items;
        this.itemCount = itemCount;
        this.itemType = itemCount;
        this.mode = mode;
    }

    /**
     * enabled false makes several codes read-only and, for the subject balance codes, switches the
     * item class to QuerySubject_.QuerySubjectData_.
     */
    public ItemAdapter(List<?> items, int itemCount, boolean enabled) {
        this.items = items;
        this.itemCount = itemCount;
        this.itemType = itemCount;
        this.enabled = enabled;
    }

    /**
     * The activity is kept as given; the code here only stores it.
     */
    public ItemAdapter(List<?> items, int itemCount, Activity activity) {
        this.activity = activity;
        this.items = items;
        this.itemCount = itemCount;
        this.itemType = itemCount;
    }

    // 取消补贴
    private void cancelSubsidy(int pos, QuerySubsidy_.SubsidyCompany sc) {
        // Returns without a request when the company has no user id. Otherwise it posts
        // enterpriseId, userId and subsidyIdEnterprise. Only when the result code is 0 does it
        // uncheck the bean and tell itemActionListener, with a null view and the row position.
        // context must already be set by onCreateViewHolder.
        String userId = sc.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Log.d(logTag, sc.getSubsidyName() + "cancelSubsidy: salaryStaffId is null");
            return;
        }
        Map map = new HashMap<>();
        map.put("enterpriseId", UserPrefs.getEnterpriseId(context));
        map.put("userId", userId);
        map.put("subsidyIdEnterprise", sc.getId());
        HttpUtils.postJson(context, map, "https://api.bookkeeping.example/usermanager/employee-buzhubutie/cancelSubsidy",
                new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                if (result.getCode() == 0) {
                    Log.d(ItemAdapter.getLogTag(ItemAdapter.this), "取消补贴成功");
                    sc.setChecked(false);
                    if (ItemAdapter.getActionListener(ItemAdapter.this) != null) {
                        ItemAdapter.getActionListener(ItemAdapter.this).onItemSelected(null, pos);
                    }
                }
            }
        });
    }

    /**
     * Every position is its own view type, so onCreateViewHolder runs per position and receives
     * the position as its type argument. Holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    }
    public boolean selectable;
    public boolean checkAll;
    public boolean expanded;
    public boolean showDelete;
    public SafeKeyboardHelper keyboardHelper;
    public View headerView;
    public ItemAdapter childAdapter;
    public String typeName;
    public int selectedIndex;
    public int currentPage;
    public String extraInfo;
    public Map<Integer, View> viewMap;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemClickListener onItemClickListener;
    public OnCheckChangedListener onCheckChangedListener;
    public View footerView;
    public OnActionListener onActionListener;
    public OnItemCheckedListener onItemCheckedListener;
    public Map<Integer, String> textMap;
    public ItemLongPressListener itemLongPressListener;
    public OnTableInfoClickListener onTableInfoClickListener;
    public View selectedView;
    public OnItemActionListener onItemActionListener;
    public int maxCount;
    public TextView selectedTextView;
    public List<QuerySubsidy_.Subsidy> subsidyList;
    public int itemWidth;
    public int itemHeight;
    public String tag = "RecyclerAdapter_abc";
    public int lastPosition = -1;
    public boolean firstLoad = true;
    public boolean isEdit = false;
    public boolean isDelete = false;
    public boolean isShowMore = false;
    public boolean isLoading = false;
    public boolean isSearch = false;
    public int requestCode = 8080;
    public boolean isChanged = false;
    public String selectedText = "";
    public List<?> dataList;
    public int itemSize;
    public int columnCount;
    public int viewType;
    public View contentView;

    /**
     * Holds every child view any layout might use. For a given code only the fields its lookup
     * branch sets are non-null, so a bind branch may touch only those. It is an inner class
     * because the constructor reads the adapter's itemCount and context.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public View ll_head;
        public TextView tv_name;
        public TextView tv_shiyongshouming;
        public TextView tv_shengyucishu;
        public TextView tv_sum;
        public TextView tv_jingzhijine;
        public TextView tv_tlt;
        public ImageView close;
        public View ll_top_fg;
        public CircleTextImage iv_img_head;
        public TextView title_name;
        public TextView pos;
        public TextView newge;
        public TextView tv_jixiao_sum;
        public TextView tv_bt_sum;
        public TextView tv_kk_sum;
        public TextView status;
        public View view_;
        public ImageView img;
        public ImageView iv_remove;
        public CheckBox checkBox;
        public TextView placename;
        public ImageView iv_choose;
        public View divider;
        public CheckBox cb;
        public TextView tv_tax_name;
        public TextView signInDate;
        public View clockSwipeView;
        public ConstraintLayout clockGroup;
        public TextView tv_place_title;
        public TextView tv_metre;
        public TextView tv_workTime;
        public TextView img_del;
        public TextView img_edit;
        public TextView tv_times;
        public TextView isPunch;
        public TableRow ll_sigin_in;
        public TextView content;
        public TextView Order;
        public TextView receiver_title_tv;
        public TextView time;
        public TextView title_name_system;
        public TextView title;
        public View smPostView;
        public CheckBox cb_choose;
        public TextView userName;
        public TextView userJobPosition;
        public TextView moneyNum;
        public View userJobItems;
        public ImageView roundedImageView;
        public RecyclerView rv_detail;
        public TextView order;
        public TextView reportTitle;
        public TextView tv_money;
        public View llRecode;
        public TextView tv_month;
        public TextView num;
        public TextView manpower;
        public TextView record_status;
        public TextView srPostStateText;
        public View badge;
        public TextView ms_tv;
        public TextView tv_left_menu;
        public View ll_item_check;
        public CheckBox ms_item_check;
        public EditText hint_tv;
        public EditText label_tv;
        public TextView tv_account_category_big;
        public TextView ll_account_category;
        public TextView tv_account_content;
        public EditText month_et;
        public EditText year_et;
        public View rl_account_category;
        public TextView tv_state_title;
        public TextView salaryState;
        public TextView thirdText;
        public TextView tv_item_text;
        public TextView bank_tv;
        public TextView card_num;
        public TextView tv_department;
        public RadioButton left;
        public RadioButton right;
        public ConstraintLayout clNoNullGroup;
        public ConstraintLayout clNullGroup;
        public LinearLayout btn_add;
        public LinearLayout btn_del;
        public View bankTipView;
        public View bankGroupView;
        public EditText bank_edit;
        public EditText bank_num;
        public View bankDeleteView;
        public View v_line_bank;
        public TextView tv_option;
        public ImageView goArrow;
        public View rl_company;
        public TextView tv_company_nature;
        public TextView tv_report_state;
        public CheckBox ck_rv;
        public TextView tv_department_name;
        public TextView tv_simple_content;
        public MySwipeMenuLayout2 sm;
        public View rl_swipe_content;
        public View tv_swipe_del;
        public View tv_react;
        public TextView positionDeleteText;
        public TextView tv_department_info;
        public TextView ll_action;
        public TextView tv_reminder_advance;
        public View messageSwipeView;
        public View tv_operate;
        public NineGridImageView identification;
        public CircleTextImage iv_img_number;
        public TextView tv_user_name;
        public TextView time_wf_status;
        public TextView time_status;
        public TextView jobStatus;
        public TextView tv_job_type;
        public View messageContentView;
        public TextView roster_item_handle_state;
        public TableLayout ll;
        public TableLayout ll_total_container;
        public TextView right_summary;
        public TextView right_subject_name;
        public TextView right_debit_money;
        public TextView right_credit_money;
        public TextView tv_left_total_debit;
        public TextView tv_left_total_credit;
        public View rl_jiaofuziliao_container;
        public View rl_left;
        public RecyclerView rv_left;
        public View resultLeftGroup;
        public CircleTextImage iv_left_head;
        public TextView tv_left_uname;
        public TextView tv_left_jobType;
        public TextView tv_left_time_status;
        public RecyclerView rl_jiaofuziliao;
        public View rl_right;
        public CircleTextImage iv_head_img;
        public TextView tv_right_name;
        public TextView tv_jobType_right;
        public TextView tv_time_right;
        public TextView money_left;
        public TextView tv_jy_style_left;
        public TextView status_left;
        public TextView money_right;
        public TextView tv_pay_style_right;
        public TextView status_right;
        public View title_right;
        public TextView title_left;
        public ImageView result;
        public View chaosongLineView;
        public TextView tv_approve_men;
        public RecyclerView rv;
        public TextView voucher_num;
        public TextView date;
        public TextView tv_attachment;
        public TextView tv_check_men;
        public TextView tv_pay_men;
        public TextView tv_make_men;
        public TextView tv_category;
        public ImageView rl_mine_category;
        public TextView iv_upload;
        public TextView subject_tv;
        public TextView debit;
        public TextView credit;
        public TextView clock_in_date;
        public TextView clock_in_week;
        public View dot;
        public View view;
        public TextView tv;
        public View balance_sum;
        public ImageView iv_head;
        public View v_line_bank_edit;
        public TextView tv_merge_tag;
        public View ll_item;
        public View rv_title;
        public View rl_items_;
        public TextView tv_total_money;
        public View select_all;
        public CheckBox cb_auto_input;
        public View ll_bill;
        public View paperSwipeView;
        public View paperDeleteView;
        public View slidingContentView;
        public TextView paperNameText;
        public TextView tv_number;
        public TextView tv_time;
        public ImageView iv_bill;
        public View ll_category_click;
        public ImageView iv_category_edit;
        public TextView tv_state;
        public TextView bill_category;
        public View ll_approval;
        public TextView right_name;
        public TextView reason;
        public TextView right_money;
        public TextView right_time;
        public TextView tv_auth_category;
        public TextView tv_trial_time;
        public View rosterManagerDivider;
        public View rosterDivider;
        public View managerAllocateView;
        public TextView tv_admin;
        public TextView userType;
        public View ll_admin;
        public View top_tips_tv;
        public TextView tv_add;
        public TextView tv_reject;
        public TextView tv_del;
        public ImageView idTypeImage;
        public TextView top_phone_tv;
        public TextView tv_next;
        public View salaryItemView;
        public TextView salaryPositionText;
        public TextView salaryNameText;
        public TextView salaryNumText;
        public TextView tv_end_bonus;
        public TableRow nzjRow;
        public TextView tv_compensation;
        public View ll_salaryCompensation;
        public TextView tv_end_bonus_tax;
        public View ll_benniantax;
        public TextView tv_compensation_tax;
        public TableRow taxBcRow;
        public View ll_bennianlaowu;
        public TextView bennianlaowu_sum;
        public TextView gjj_person;
        public TextView nickName;
        public TextView position;
        public TextView month_gongzi_sum2;
        public TextView tv_sj_acheBonus;
        public View ll_gongzijiangli;
        public TextView tv_gongzi_sum2;
        public TableRow jjbcjRow;
        public TableRow buzhuRow;
        public TextView tv_subsidy;
        public TextView salary_deduct;
        public TableRow kaoqinRow;
        public TextView month_fa_sum;
        public TableRow fineRow;
        public TextView tv_gongsi_guaxian;
        public TextView tv_personal_guaxian;
        public TextView gjj_company;
        public TextView tv_daishou_sum;
        public TextView tv_net_money;
        public TextView payAll;
        public CheckBox salaryCheck;
        public View underLineWaitApprovalMonth;
        public View underLinetip;
        public View personalSB;
        public View companySB;
        public View gongziMonth;
        public View otherContainer;
        public View voucherDetailView;
        public ImageView iv_delete;
        public TextView tv_reject_reason;
        public TextView rejectText;
        public TextView tv_flow_remark;
        public View left_dotted_line;
        public View right_dotted_line;
        public ImageView dot_voucher;
        public TextView tv_flow_name;
        public TextView userPost;
        public TextView tv_flow_time;
        public TextView ll_attachment;
        public TextView tv_title;
        public TextView tv_date;
        public TextView price;
        public TextView tv_amount;
        public TextView tv_new_worker;
        public TextView tv_get_formerphones;
        public View ll_take_paper;
        public ImageView paperDetailImageView;
        public TextView tv_paper_title;
        public ImageView iv_paper;
        public TextView tv_tab;
        public TextView tv_name_left;
        public ImageView iv_img;
        public TextView tv_option_text;

        // Looks up the child views used by the adapter's current view type
        public ItemHolder(@NonNull View itemView) {
            // Runs inside onCreateViewHolder after context is set. Lookups follow itemCount, not
            // itemType.
            super(itemView);
            this.itemView = itemView;
            if (ItemAdapter.getViewType(ItemAdapter.this) == 107) {
                ll_head = itemView.findViewById(R.id.lv_item_container);
                tv_name = itemView.findViewById(R.id.lv_item_name);
                tv_shiyongshouming = itemView.findViewById(R.id.lv_item_used_life);
                tv_shengyucishu = itemView.findViewById(R.id.lv_item_rest_life);
                tv_sum = itemView.findViewById(R.id.lv_item_property);
                tv_jingzhijine = itemView.findViewById(R.id.lv_item_rest_property);
            }
            if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryManagerFragment.EXPANDABLE_ITEM_TYPE) {
                tv_tlt = itemView.findViewById(R.id.sm_el_group_title);
                close = itemView.findViewById(R.id.pop_add_way_down);
                ll_top_fg = itemView.findViewById(R.id.v_bg_line);
                iv_img_head = itemView.findViewById(R.id.roster_item_img);
                title_name = itemView.findViewById(R.id.smel_child_name);
                pos = itemView.findViewById(R.id.smel_child_position);
                newge = itemView.findViewById(R.id.smel_child_salary);
                tv_jixiao_sum = itemView.findViewById(R.id.smel_child_jixiao);
                tv_bt_sum = itemView.findViewById(R.id.smel_child_subsidy);
                tv_kk_sum = itemView.findViewById(R.id.smel_child_clock);
                status = itemView.findViewById(R.id.smel_child_status);
                view_ = itemView.findViewById(R.id.sm_el_child_item_d);
            }
            if (ItemAdapter.getViewType(ItemAdapter.this) == 101) {
                img = itemView.findViewById(R.id.itable_item_img);
                iv_remove = itemView.findViewById(R.id.itable_item_close);
            }
            if (ItemAdapter.getViewType(ItemAdapter.this) == 100) {
                checkBox = itemView.findViewById(R.id.checkBox);
                placename = itemView.findViewById(R.id.punch_clock_loc);
                iv_choose = itemView.findViewById(R.id.punch_clock_loc_img);
                divider = itemView.findViewById(R.id.v_line);
            }
            // From here one else-if chain runs, and the first matching code wins. Codes 39 and 669
            // take the text-record branch below, leaving tv_item_text null for them.
            if (ItemAdapter.getViewType(ItemAdapter.this) == 99) {
                cb = itemView.findViewById(R.id.tax_reason_item_check);
                tv_tax_name = itemView.findViewById(R.id.tax_reason_item_t);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 97 || ItemAdapter.getViewType(ItemAdapter.this) == 970) {
                clock_in_date = itemView.findViewById(R.id.clock_title_day);
                clock_in_week = itemView.findViewById(R.id.clock_title_weekday);
                dot = itemView.findViewById(R.id.clock_title_today_tag);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 95) {
                signInDate = itemView.findViewById(R.id.clock_name_item);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 93) {
                clockSwipeView = itemView.findViewById(R.id.clock_set_item_swipe);
                clockGroup = itemView.findViewById(R.id.cl_group);
                tv_place_title = itemView.findViewById(R.id.clock_item_loc_t);
                tv_metre = itemView.findViewById(R.id.clock_item_range_t);
                tv_workTime = itemView.findViewById(R.id.clock_item_worktime_t);
                img_del = itemView.findViewById(R.id.tv_delete);
                img_edit = itemView.findViewById(R.id.tv_edit);
                tv_times = itemView.findViewById(R.id.tv_title);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 91) {
                // no child views to look up for this type
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 96) {
                isPunch = itemView.findViewById(R.id.mv_clock_right_1);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 89) {
                ll_sigin_in = itemView.findViewById(R.id.clock_tablerow_);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 71) {
                content = itemView.findViewById(R.id.ic_item_money);
                Order = itemView.findViewById(R.id.ic_item_position);
                receiver_title_tv = itemView.findViewById(R.id.ic_item_title);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 80) {
                time = itemView.findViewById(R.id.sm_item_date);
                title_name_system = itemView.findViewById(R.id.sm_item_title);
                title = itemView.findViewById(R.id.sm_item_state);
                smPostView = itemView.findViewById(R.id.sm_item_post);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 79) {
                cb_choose = itemView.findViewById(R.id.cdi_check);
                userName = itemView.findViewById(R.id.roster_item_name);
                iv_img_head = itemView.findViewById(R.id.roster_item_img);
                userJobPosition = itemView.findViewById(R.id.roster_item_position);
                moneyNum = itemView.findViewById(R.id.cdi_salary);
                // The whole row is kept as userJobItems so row-level clicks and backgrounds can be
                // set on it.
                userJobItems = itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 77) {
                roundedImageView = (ImageView) itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 75) {
                rv_detail = itemView.findViewById(R.id.rv_detail);
                order = itemView.findViewById(R.id.cd_item_position);
                reportTitle = itemView.findViewById(R.id.cd_item_name);
                tv_money = itemView.findViewById(R.id.cd_item_total);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 69 || ItemAdapter.getViewType(ItemAdapter.this) == 102
                    || ItemAdapter.getViewType(ItemAdapter.this) == 39 || ItemAdapter.getViewType(ItemAdapter.this) == 94
                    || ItemAdapter.getViewType(ItemAdapter.this) == 669) {
                view = itemView.findViewById(R.id.tax_record_item_d);
                tv = itemView.findViewById(R.id.tax_record_text);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 67) {
                // For type 67 the root is kept as llRecode. The red dot id is shared with the
                // message rows.
                llRecode = itemView;
                tv_month = itemView.findViewById(R.id.sr_item_month);
                num = itemView.findViewById(R.id.sr_item_persons);
                manpower = itemView.findViewById(R.id.sr_item_money);
                record_status = itemView.findViewById(R.id.sr_item_handle_state);
                srPostStateText = itemView.findViewById(R.id.sr_item_post_state);
                badge = itemView.findViewById(R.id.msg_item_red_cir);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 64 || ItemAdapter.getViewType(ItemAdapter.this) == 73
                    || ItemAdapter.getViewType(ItemAdapter.this) == 74 || ItemAdapter.getViewType(ItemAdapter.this) == 76
                    || ItemAdapter.getViewType(ItemAdapter.this) == 88) {
                subject_tv = itemView.findViewById(R.id.hasadded_subject_name);
                debit = itemView.findViewById(R.id.hasadded_subject_debit);
                credit = itemView.findViewById(R.id.hasadded_subject_credit);
                balance_sum = itemView.findViewById(R.id.hasadded_delete);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 62) {
                ms_tv = (TextView) itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 61) {
                tv_left_menu = (TextView) itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 60 || ItemAdapter.getViewType(ItemAdapter.this) == 70) {
                tv_category = itemView.findViewById(R.id.dt_item_name);
                rl_mine_category = itemView.findViewById(R.id.dt_item_right);
                iv_upload = itemView.findViewById(R.id.dt_item_state);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 53) {
                ll_item_check = itemView.findViewById(R.id.ms_item_check_mask);
                ms_item_check = itemView.findViewById(R.id.ms_item_check);
                hint_tv = itemView.findViewById(R.id.ms_item_name_edit);
                label_tv = itemView.findViewById(R.id.ms_item_money_edit);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 51) {
                tv_account_category_big = itemView.findViewById(R.id.it_item_big_title);
                ll_account_category = itemView.findViewById(R.id.it_item_small_title);
                tv_account_content = itemView.findViewById(R.id.it_item_edit_title);
                month_et = itemView.findViewById(R.id.it_item_endOfTermBalance_edit);
                year_et = itemView.findViewById(R.id.it_item_startOfYearBalance_edit);
                rl_account_category = itemView.findViewById(R.id.it_item_group);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 50 || ItemAdapter.getViewType(ItemAdapter.this) == 98) {
                tv_approve_men = itemView.findViewById(R.id.bv_item_hezhun);
                rv = itemView.findViewById(R.id.bv_item_recycler);
                voucher_num = itemView.findViewById(R.id.bv_item_font);
                date = itemView.findViewById(R.id.bv_item_date);
                tv_attachment = itemView.findViewById(R.id.bv_item_enclosure);
                tv_check_men = itemView.findViewById(R.id.bv_item_shenhe);
                tv_pay_men = itemView.findViewById(R.id.bv_item_chuna);
                tv_make_men = itemView.findViewById(R.id.bv_item_zhidan);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 49) {
                tv_state_title = itemView.findViewById(R.id.two_textview_1);
                salaryState = itemView.findViewById(R.id.two_textview_2);
                thirdText = itemView.findViewById(R.id.two_textview_3);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 48) {
                tv_item_text = itemView.findViewById(R.id.pop_pay_way_name);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == CompanySimpleInfoActivity.adapterViewType) {
                bank_tv = itemView.findViewById(R.id.branch_bank_item_name);
                card_num = itemView.findViewById(R.id.branch_bank_item_account);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 45 || ItemAdapter.getViewType(ItemAdapter.this) == 59) {
                title_right = itemView.findViewById(R.id.chaosong_item_close_img);
                title_left = itemView.findViewById(R.id.chaosong_item_name);
                result = itemView.findViewById(R.id.chaosong_item_img);
                chaosongLineView = itemView.findViewById(R.id.chaosong_item_line);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 44) {
                tv_department = itemView.findViewById(R.id.pop_df_item_position);
                left = itemView.findViewById(R.id.pop_df_item_btn_feiyonghua);
                right = itemView.findViewById(R.id.pop_df_item_btn_zibenhua);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 42 || ItemAdapter.getViewType(ItemAdapter.this) == 56) {
                rl_jiaofuziliao_container = itemView.findViewById(R.id.result_process_item_r_content);
                rl_left = itemView.findViewById(R.id.result_process_item_l_content);
                rv_left = itemView.findViewById(R.id.result_process_l_recycler);
                resultLeftGroup = itemView.findViewById(R.id.result_process_item_l_group);
                iv_left_head = itemView.findViewById(R.id.result_process_item_l_img);
                tv_left_uname = itemView.findViewById(R.id.result_process_item_l_name);
                tv_left_jobType = itemView.findViewById(R.id.result_process_item_l_position);
                tv_left_time_status = itemView.findViewById(R.id.result_process_item_l_date);
                rl_jiaofuziliao = itemView.findViewById(R.id.result_process_r_recycler);
                rl_right = itemView.findViewById(R.id.result_process_item_r_group);
                iv_head_img = itemView.findViewById(R.id.result_process_item_r_img);
                tv_right_name = itemView.findViewById(R.id.result_process_item_r_name);
                tv_jobType_right = itemView.findViewById(R.id.result_process_item_r_position);
                tv_time_right = itemView.findViewById(R.id.result_process_item_r_date);
                money_left = itemView.findViewById(R.id.result_process_content_l_title);
                tv_jy_style_left = itemView.findViewById(R.id.result_process_content_l_payway);
                status_left = itemView.findViewById(R.id.result_process_content_l_tips);
                money_right = itemView.findViewById(R.id.result_process_content_r_title);
                tv_pay_style_right = itemView.findViewById(R.id.result_process_content_r_payway);
                status_right = itemView.findViewById(R.id.result_process_content_r_tips);
                iv_head = itemView.findViewById(R.id.iv_head);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == CompleteCompanyInfoActivity.bankListType) {
                clNoNullGroup = itemView.findViewById(R.id.cl_no_null);
                clNullGroup = itemView.findViewById(R.id.cl_null);
                btn_add = itemView.findViewById(R.id.iv_item_add);
                btn_del = itemView.findViewById(R.id.iv_item_delete);
                TextView tvBankName1 = itemView.findViewById(R.id.tv_bank_name);
                TextView tvBankNum1 = itemView.findViewById(R.id.tv_bank_num);
                bankTipView = itemView.findViewById(R.id.bank_list_item_tip);
                bankGroupView = itemView.findViewById(R.id.bank_list_item_group);
                bank_edit = itemView.findViewById(R.id.bank_list_item_name);
                bank_num = itemView.findViewById(R.id.bank_list_item_num);
                bankDeleteView = itemView.findViewById(R.id.bank_list_item_delete);
                v_line_bank_edit = itemView.findViewById(R.id.v_line_bank_edit);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 85) {
                bank_edit = itemView.findViewById(R.id.bank_list_item_name);
                bank_num = itemView.findViewById(R.id.bank_list_item_num);
                v_line_bank = itemView.findViewById(R.id.bank_list_item_d);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 40
                    || ItemAdapter.getViewType(ItemAdapter.this) == SalaryManagerFragment.ALLOCATE_MANAGER_TYPE) {
                tv_option = itemView.findViewById(R.id.textview_item_44);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == ContactDetailActivity.adapterViewType) {
                tv_option = itemView.findViewById(R.id.textview_item_44);
                goArrow = itemView.findViewById(R.id.iv_go);
                tv_merge_tag = itemView.findViewById(R.id.tv_merge_tag);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 37) {
                // no child views to look up for this type
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 35 || ItemAdapter.getViewType(ItemAdapter.this) == 78) {
                ll = itemView.findViewById(R.id.voucher_item_1);
                ll_total_container = itemView.findViewById(R.id.voucher_item_2);
                right_summary = itemView.findViewById(R.id.voucher_item_summary);
                right_subject_name = itemView.findViewById(R.id.voucher_item_project);
                right_debit_money = itemView.findViewById(R.id.voucher_item_borrower);
                right_credit_money = itemView.findViewById(R.id.voucher_item_lender);
                tv_left_total_debit = itemView.findViewById(R.id.voucher_item_borrower_total);
                tv_left_total_credit = itemView.findViewById(R.id.voucher_item_lender_total);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 23 || ItemAdapter.getViewType(ItemAdapter.this) == 46
                    || ItemAdapter.getViewType(ItemAdapter.this) == 90 || ItemAdapter.getViewType(ItemAdapter.this) == 461) {
                userJobItems = itemView;
                roster_item_handle_state = itemView.findViewById(R.id.roster_item_handle_state);
                iv_img_head = itemView.findViewById(R.id.roster_item_img);
                userName = itemView.findViewById(R.id.roster_item_name);
                userJobPosition = itemView.findViewById(R.id.roster_item_position);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryTableActivity.popItemType
                    || ItemAdapter.getViewType(ItemAdapter.this) == 36 || ItemAdapter.getViewType(ItemAdapter.this) == 39
                    || ItemAdapter.getViewType(ItemAdapter.this) == 669) {
                tv_item_text = itemView.findViewById(R.id.pop_pay_way_name);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 38) {
                // For type 38 the whole row is kept as rl_company, next to the name, nature and type
                // texts.
                rl_company = itemView;
                tv_item_text = itemView.findViewById(R.id.pop_pay_way_name);
                tv_company_nature = itemView.findViewById(R.id.pop_company_list_nature);
                tv_report_state = itemView.findViewById(R.id.tv_type);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 66) {
                ck_rv = itemView.findViewById(R.id.set_position_check);
                tv_department_name = itemView.findViewById(R.id.sp_item_3_position_name);
                tv_simple_content = itemView.findViewById(R.id.sp_item_type);
                sm = itemView.findViewById(R.id.sp_item_3_position_swipe);
                rl_swipe_content = itemView.findViewById(R.id.sp_item_3_position_c);
                tv_swipe_del = itemView.findViewById(R.id.sp_item_3_position_delete);
                tv_react = itemView.findViewById(R.id.sp_item_3_position_modify);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_POSITION_TYPE) {
                // The roster position type uses the same ids as type 66 but has no type text, so
                // tv_simple_content stays null for it.
                ck_rv = itemView.findViewById(R.id.set_position_check);
                tv_department_name = itemView.findViewById(R.id.sp_item_3_position_name);
                sm = itemView.findViewById(R.id.sp_item_3_position_swipe);
                rl_swipe_content = itemView.findViewById(R.id.sp_item_3_position_c);
                tv_swipe_del = itemView.findViewById(R.id.sp_item_3_position_delete);
                tv_react = itemView.findViewById(R.id.sp_item_3_position_modify);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 31) {
                positionDeleteText = itemView.findViewById(R.id.set_position_delete);
                tv_department_info = itemView.findViewById(R.id.set_position_item_name);
                ll_action = itemView.findViewById(R.id.set_position_rename);
                ck_rv = itemView.findViewById(R.id.set_position_check);
                ll_item = itemView.findViewById(R.id.ll_item);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 30) {
                tv_reminder_advance = itemView.findViewById(R.id.cjc_item_company_name);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 43 || ItemAdapter.getViewType(ItemAdapter.this) == 54
                    || ItemAdapter.getViewType(ItemAdapter.this) == 72 || ItemAdapter.getViewType(ItemAdapter.this) == 83) {
                messageSwipeView = itemView.findViewById(R.id.message_swipeMenuLayout);
                tv_operate = itemView.findViewById(R.id.message_delete);
                identification = itemView.findViewById(R.id.msg_item_head_img_nine);
                iv_img_number = itemView.findViewById(R.id.msg_item_head_img);
                badge = itemView.findViewById(R.id.msg_item_red_cir);
                tv_user_name = itemView.findViewById(R.id.msg_item_title);
                time_wf_status = itemView.findViewById(R.id.msg_item_content);
                time_status = itemView.findViewById(R.id.msg_item_date);
                jobStatus = itemView.findViewById(R.id.msg_item_pay_state);
                tv_job_type = itemView.findViewById(R.id.msg_item_position);
                rv_title = itemView.findViewById(R.id.rv_title);
                rl_items_ = itemView.findViewById(R.id.rl_items_);
                if (ItemAdapter.getViewType(ItemAdapter.this) == 43) {
                    messageContentView = itemView.findViewById(R.id.message_item_content);
                }
            }
            // A second, separate chain. Code 27 is excluded because its bind uses only the root
            // view.
            if (ItemAdapter.getViewType(ItemAdapter.this) != 27) {
                if (ItemAdapter.getViewType(ItemAdapter.this) == HistoryPaperActivity.listType) {
                    tv_total_money = itemView.findViewById(R.id.his_item_money);
                    select_all = itemView.findViewById(R.id.history_item_container);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == InputCertifyActivity.checkPaperType
                        || ItemAdapter.getViewType(ItemAdapter.this) == InputCertifyActivity.viewPaperType) {
                    cb_auto_input = itemView.findViewById(R.id.piaoju_item_check);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 2 || ItemAdapter.getViewType(ItemAdapter.this) == 55
                        || ItemAdapter.getViewType(ItemAdapter.this) == CompanyPaperActivity.viewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 82) {
                    ll_bill = itemView.findViewById(R.id.piaoju_item_content);
                    paperSwipeView = itemView.findViewById(R.id.piaoju_SwipeMenuLayout);
                    paperDeleteView = itemView.findViewById(R.id.piaoju_item_delete);
                    slidingContentView = itemView.findViewById(R.id.sliding_button_item_content);
                    paperNameText = itemView.findViewById(R.id.piaoju_item_name);
                    tv_number = itemView.findViewById(R.id.piaoju_item_money);
                    tv_time = itemView.findViewById(R.id.piaoju_item_date);
                    cb_auto_input = itemView.findViewById(R.id.piaoju_item_check);
                    iv_bill = itemView.findViewById(R.id.piaoju_item_img);
                    ll_category_click = itemView.findViewById(R.id.ll_category_click);
                    iv_category_edit = itemView.findViewById(R.id.iv_category_edit);
                    tv_state = itemView.findViewById(R.id.tv_state);
                    // Only type 2 and the company paper type show a paper type text. For 55 and
                    // 82, bill_category stays null.
                    if (ItemAdapter.getViewType(ItemAdapter.this) == 2
                            || ItemAdapter.getViewType(ItemAdapter.this) == CompanyPaperActivity.viewType) {
                        bill_category = itemView.findViewById(R.id.piaoju_item_type);
                    }
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == InputCertifyActivity.viewPaperType) {
                    cb_auto_input.setVisibility(View.GONE);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == ApprovalFragment.LIST_MODE
                        || ItemAdapter.getViewType(ItemAdapter.this) == 28) {
                    ll_approval = itemView.findViewById(R.id.shenpi_item_container);
                    right_name = itemView.findViewById(R.id.shenpi_item_name);
                    reason = itemView.findViewById(R.id.shenpi_item_usefor);
                    right_money = itemView.findViewById(R.id.shenpi_item_money);
                    right_time = itemView.findViewById(R.id.shenpi_item_date);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 92) {
                    userJobItems = itemView;
                    iv_img_head = itemView.findViewById(R.id.roster_item_img);
                    userName = itemView.findViewById(R.id.roster_item_name);
                    userJobPosition = itemView.findViewById(R.id.roster_item_position);
                    tv_auth_category = itemView.findViewById(R.id.roster_item_allocate);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_ITEM_TYPE
                        || ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_LIST_ITEM_TYPE
                        || ItemAdapter.getViewType(ItemAdapter.this) == 52 || ItemAdapter.getViewType(ItemAdapter.this) == 65
                        || ItemAdapter.getViewType(ItemAdapter.this) == IncomeNoPaperActivity.adapterViewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 84) {
                    tv_trial_time = itemView.findViewById(R.id.roster_item_porbation_period_day);
                    rosterManagerDivider = itemView.findViewById(R.id.roster_item_m_d);
                    rosterDivider = itemView.findViewById(R.id.roster_item_d);
                    tv_auth_category = itemView.findViewById(R.id.roster_item_allocate);
                    managerAllocateView = itemView.findViewById(R.id.roster_item_manager_allocate);
                    tv_admin = itemView.findViewById(R.id.roster_item_manager_text);
                    userName = itemView.findViewById(R.id.roster_item_name);
                    userJobPosition = itemView.findViewById(R.id.roster_item_position);
                    userType = itemView.findViewById(R.id.roster_item_phone);
                    ll_admin = itemView.findViewById(R.id.roster_item_manager_group);
                    iv_img_head = itemView.findViewById(R.id.roster_item_img);
                    userJobItems = itemView;
                    top_tips_tv = itemView.findViewById(R.id.top_tips_tv);
                    tv_add = itemView.findViewById(R.id.tv_add);
                    tv_reject = itemView.findViewById(R.id.tv_reject);
                    tv_del = itemView.findViewById(R.id.tv_del);
                    // Code 65 sets the avatar corner radius once here; context is already set by
                    // onCreateViewHolder.
                    if (ItemAdapter.getViewType(ItemAdapter.this) == 65) {
                        iv_img_head.setCornerRadius(ItemAdapter.getContext(ItemAdapter.this).getResources()
                                .getDimension(R.dimen.x2));
                    }
                    if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_ITEM_TYPE
                            || ItemAdapter.getViewType(ItemAdapter.this) == 65) {
                        idTypeImage = itemView.findViewById(R.id.add_byhand_id_type_img);
                    }
                    // The roster item type and the home's roster rows (65) look up the separate phone text.
                    if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_ITEM_TYPE
                            || ItemAdapter.getViewType(ItemAdapter.this) == 65) {
                        top_phone_tv = itemView.findViewById(R.id.tv_phone);
                    }
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == MakeSalaryWordActivity.adapterViewType) {
                    tv_next = itemView.findViewById(R.id.make_salary_item_container);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryManagerFragment.SALARY_MANAGER_TYPE
                        || ItemAdapter.getViewType(ItemAdapter.this) == HistorySalaryActivity.adapterViewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 57
                        || ItemAdapter.getViewType(ItemAdapter.this) == SalaryManagerFragment.SALARY_DETAIL_TYPE) {
                    salaryItemView = itemView;
                    salaryPositionText = itemView.findViewById(R.id.salary_m_item_2_position);
                    salaryNameText = itemView.findViewById(R.id.salary_m_item_2_name);
                    salaryNumText = itemView.findViewById(R.id.salary_m_item_2_num);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryTableActivity.salaryTableType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 58 || ItemAdapter.getViewType(ItemAdapter.this) == 63
                        || ItemAdapter.getViewType(ItemAdapter.this) == 81 || ItemAdapter.getViewType(ItemAdapter.this) == 86) {
                    // Only four of the five salary codes have the bonus and tax rows. For 86 they
                    // stay null, and the bonus visibility block in the bind leaves 86 out as well.
                    if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryTableActivity.salaryTableType
                            || ItemAdapter.getViewType(ItemAdapter.this) == 58
                            || ItemAdapter.getViewType(ItemAdapter.this) == 63
                            || ItemAdapter.getViewType(ItemAdapter.this) == 81) {
                        tv_end_bonus = itemView.findViewById(R.id.salary_table_nzj);
                        nzjRow = itemView.findViewById(R.id.salary_nzj_tablerow);
                        tv_compensation = itemView.findViewById(R.id.salary_table_bcj);
                        ll_salaryCompensation = itemView.findViewById(R.id.salary_bcj_tablerow);
                        tv_end_bonus_tax = itemView.findViewById(R.id.tv_tax_nzj);
                        ll_benniantax = itemView.findViewById(R.id.tr_tax_nzj);
                        tv_compensation_tax = itemView.findViewById(R.id.tv_tax_bc);
                        taxBcRow = itemView.findViewById(R.id.tr_tax_bc);
                        ll_bennianlaowu = itemView.findViewById(R.id.salary_lw_tablerow);
                        bennianlaowu_sum = itemView.findViewById(R.id.tv_lwbc);
                    }
                    gjj_person = itemView.findViewById(R.id.salary_table_gjj_private);
                    nickName = itemView.findViewById(R.id.salary_table_name);
                    position = itemView.findViewById(R.id.salary_table_position);
                    month_gongzi_sum2 = itemView.findViewById(R.id.salary_table_salary);
                    tv_sj_acheBonus = itemView.findViewById(R.id.salary_jixiao);
                    ll_gongzijiangli = itemView.findViewById(R.id.salary_jixiao_tablerow);
                    tv_gongzi_sum2 = itemView.findViewById(R.id.salary_jjbcj);
                    jjbcjRow = itemView.findViewById(R.id.salary_jjbcj_tablerow);
                    buzhuRow = itemView.findViewById(R.id.salary_buzhu_tablerow);
                    tv_subsidy = itemView.findViewById(R.id.salary_buzhu);
                    salary_deduct = itemView.findViewById(R.id.salary_table_kaoqin);
                    kaoqinRow = itemView.findViewById(R.id.salary_laoqin_tablerow);
                    month_fa_sum = itemView.findViewById(R.id.salary_table_fine);
                    fineRow = itemView.findViewById(R.id.salary_fine_tablerow);
                    tv_gongsi_guaxian = itemView.findViewById(R.id.salary_table_shebao_c);
                    tv_personal_guaxian = itemView.findViewById(R.id.salary_table_shebao_private);
                    gjj_company = itemView.findViewById(R.id.salary_table_gjj_c);
                    tv_daishou_sum = itemView.findViewById(R.id.salary_table_private_tax);
                    tv_net_money = itemView.findViewById(R.id.salary_table_real_salary);
                    payAll = itemView.findViewById(R.id.salary_table_person_cost);
                    salaryCheck = itemView.findViewById(R.id.salary_table_check);
                    underLineWaitApprovalMonth = itemView.findViewById(R.id.underLineWaitApprovalMonth);
                    underLinetip = itemView.findViewById(R.id.underLinetip);
                    personalSB = itemView.findViewById(R.id.personalSB);
                    companySB = itemView.findViewById(R.id.companySB);
                    gongziMonth = itemView.findViewById(R.id.gongziMonth);
                    otherContainer = itemView.findViewById(R.id.otherContainer);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == RecordsIncomeNoPaperActivity.defaultTag
                        || ItemAdapter.getViewType(ItemAdapter.this) == IncomeNoPaperActivity.adapterViewType) {
                    // no child views to look up for this type
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == AccoutingVoucherActivity.adapterViewType) {
                    voucherDetailView = itemView.findViewById(R.id.a_voucher_item_detail);
                    iv_delete = itemView.findViewById(R.id.iv_delete);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == CertificateDetailActivity.adapterViewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 21) {
                    tv_reject_reason = itemView.findViewById(R.id.handle_step_reject_reason);
                    rejectText = itemView.findViewById(R.id.handle_step_reject);
                    tv_flow_remark = itemView.findViewById(R.id.handle_step_remark);
                    left_dotted_line = itemView.findViewById(R.id.handle_step_top_line);
                    right_dotted_line = itemView.findViewById(R.id.handle_step_bottom_line);
                    dot_voucher = itemView.findViewById(R.id.handle_step_img);
                    tv_flow_name = itemView.findViewById(R.id.handle_step_name);
                    userPost = itemView.findViewById(R.id.handle_step_state);
                    tv_flow_time = itemView.findViewById(R.id.handle_step_date);
                    ll_attachment = itemView.findViewById(R.id.ll_attachment);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 17) {
                    tv_title = itemView.findViewById(R.id.pl_item_goods);
                    tv_date = itemView.findViewById(R.id.pl_item_goods_type);
                    price = itemView.findViewById(R.id.pl_item_goods_num);
                    tv_amount = itemView.findViewById(R.id.pl_item_goods_total);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 18) {
                    tv_new_worker = itemView.findViewById(R.id.qrcode_paper_item_container);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 19) {
                    tv_get_formerphones = itemView.findViewById(R.id.history_paper_item_container);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 20) {
                    ll_take_paper = itemView;
                    // paperDetailImageView and iv_paper are looked up by the same id, so
                    // both fields refer to one view.
                    paperDetailImageView = itemView.findViewById(R.id.paper_detail_img);
                    tv_paper_title = itemView.findViewById(R.id.paper_detail_type_text);
                    iv_paper = itemView.findViewById(R.id.paper_detail_img);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 22) {
                    tv_tab = itemView.findViewById(R.id.usefor_item_title_text);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 24) {
                    tv_name_left = itemView.findViewById(R.id.drawer_left_item_text);
                    iv_img = itemView.findViewById(R.id.drawer_left_item_img);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 25 || ItemAdapter.getViewType(ItemAdapter.this) == 26) {
                    tv_option_text = itemView.findViewById(R.id.pop_add_g_item_name);
                }
            }
        }
    }
    public SafeKeyboardHelper mEditAmount;
    public ItemAdapter adapter2;
    public String selectedName;
    public boolean amountTest = false;
    public boolean hideFooter = false;
    public boolean showDetail = false;
    public String filterText = "";
}
