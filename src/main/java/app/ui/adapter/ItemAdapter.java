package app.ui.adapter;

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
import app.salary.SalaryManagerFragment;
import app.util.AppPrefs;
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

/**
 * One adapter serves many screens. The field itemCount is not a row count. It is the screen code,
 * set by the constructors, that picks the row layout in onCreateViewHolder and the row total in
 * getItemCount.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder>
        implements View.OnClickListener, View.OnFocusChangeListener,
         CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    public int itemCount;
    public int itemType;
    public Context context;
    public List<?> items ;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener longClickListener;
    public OnItemCheckedListener menuListener;
    public OnActionListener actionListener;
    public ItemLongPressListener actionListener2;
    public boolean editable;
    public boolean checkable;
    public Map<Integer , String> hintMap;
    public Map<Integer , String> labelMap;
    public OnTagClickListener tagClickListener;
    public int mode;
    public Activity activity;
    public boolean isSelectable;
    public View focusView;
    public List<QuerySubsidy_.Subsidy> subsidies;
    public int selectedPosition =-1;
    public Voucher voucher;
    public Map<Integer, View> viewCache;
    public boolean deletable;

    public int handleState;
    public String keyword;
    public String logTag="RecyclerAdapter_jyl";
    public boolean editable2 = false;
    public SafeKeyboardHelper amountFormatter;
    public LinearLayout container;
    public AlertDialog dialog;
    public OnItemActionListener actionListener3;
    public ItemAdapter parentAdapter;
    public View anchorView;
    public View headerContainer;
    public int headerCount;
    public boolean headerVisible = false;
    public boolean footerVisible = false;
    public int endIndex;
    public String currentYear;
    public int currentMonth;
    public int businessType;
    public View emptyView;
    public String title;
    public TextView titleView2;
    public TextView titleView;
    public OnTableInfoClickListener itemClickListener2;
    public int checkedPosition2 = -1;
    public String displayText = "";
    public int inputType ;
    public boolean isEditing = false;
    public boolean isSelectAll;
    public boolean readOnly =false;
    public boolean autoLoad=false;
    public int port = 8080;
    public boolean isCollapsed =false;
    public boolean enabled = true;
    public OnCheckChangedListener checkChangedListener;

/**
 * The static accessors read and write public fields under other names. This one returns
 * headerCount.
 */
public static int getSpanCount(ItemAdapter itemAdapter){
    return itemAdapter.headerCount;
}
public static TextView getSubtitleView(ItemAdapter itemAdapter){
    return itemAdapter.titleView2;
}
public static TextView getTitleView(ItemAdapter itemAdapter){
    return itemAdapter.titleView;
}
public static TextView setSubtitleView(ItemAdapter itemAdapter , TextView textView){
    itemAdapter.titleView2 = textView;
    return textView;
}
public static TextView setTitleView(ItemAdapter itemAdapter ,TextView textView){
    itemAdapter.titleView = textView;
    return textView;
}
public static OnTableInfoClickListener getTableInfoListener(ItemAdapter itemAdapter){
    return itemAdapter.itemClickListener2;
}
public static Context getContext(ItemAdapter itemAdapter){
    return itemAdapter.context;
}
public static List getItems(ItemAdapter itemAdapter){
    return itemAdapter.items;
}
public static OnCheckChangedListener getCheckChangedListener(ItemAdapter itemAdapter){
    return itemAdapter.checkChangedListener;
}
public static View setSelectedView(ItemAdapter itemAdapter,View view){
    itemAdapter.anchorView = view;
    return view;
}
public static View getSelectedView(ItemAdapter itemAdapter){
  return itemAdapter.anchorView;
}
public static View getHeaderView(ItemAdapter itemAdapter){
        return itemAdapter.headerContainer;
}
    public static Map getLabels(ItemAdapter itemAdapter){
        return itemAdapter.labelMap;
    }
    public static Map getTags(ItemAdapter itemAdapter){
        return itemAdapter.hintMap;
    }
    /**
     * Writes itemType, not itemCount, so it does not change the layout chosen in
     * onCreateViewHolder.
     */
    public static int setRowIndex(ItemAdapter itemAdapter ,int port){
        itemAdapter.itemType = port;
        return port;
    }
    public static int setSelectedIndex(ItemAdapter itemAdapter, int position){
        itemAdapter.selectedPosition = position;
        return position;
    }
    public static String getLogTag(ItemAdapter itemAdapter){
        return itemAdapter.logTag;
    }
    public static OnItemCheckedListener getCheckListener(ItemAdapter itemAdapter){
        return itemAdapter.menuListener;
    }
    public static int getSelectedIndex(ItemAdapter itemAdapter){
        return itemAdapter.selectedPosition;
    }
    public static View getItemView(ItemAdapter itemAdapter){
        return itemAdapter.focusView;
    }
    public static int getSubType(ItemAdapter itemAdapter){
        return itemAdapter.mode;
    }
    public static OnActionListener getManageAllocateListener(ItemAdapter itemAdapter){
        return itemAdapter.actionListener;
    }

    /**
     * Returns itemCount, the screen code set by the constructor.
     */
    public static int getViewType(ItemAdapter itemAdapter){
        return itemAdapter.itemCount;
    }
    public static Map getViewCache(ItemAdapter itemAdapter){
        return itemAdapter.viewCache;
    }
    public static OnItemClickListener getItemClickListener(ItemAdapter itemAdapter){
        return itemAdapter.itemClickListener;
    }
    public static OnItemActionListener getActionListener(ItemAdapter itemAdapter){
        return itemAdapter.actionListener3;
    }
    public static OnItemLongClickListener getLongClickListener(ItemAdapter itemAdapter){
        return itemAdapter.longClickListener;
    }
    public static ItemLongPressListener getDeleteListener(ItemAdapter itemAdapter){
        return itemAdapter.actionListener2;
    }
    /**
     * setPageType, setKeyword and setSortOrder store into handleState, currentYear and
     * currentMonth.
     */
    public void setPageType(int intExtra) {
        handleState = intExtra;
    }
    public void setKeyword(String year) {
        currentYear = year;
    }
    public void setSortOrder(int month) {
        currentMonth = month;
    }
    /**
     * setShowSwitch sets checkable, and setShowCheckBox below sets isSelectable.
     */
    public void setShowSwitch(boolean flag) {
        checkable = flag;
    }
    public void setShowCheckBox(boolean flag) {
        isSelectable = flag;
    }
    public void setShowEdit(boolean flag) {
        this.editable = flag;
    }
    public void setDeletable(boolean flag) {
        deletable = flag;
    }
    public void setReadOnly(boolean flag) {
        readOnly = flag;
    }
    public void setAutoLoad(boolean flag) {
        autoLoad = flag;
    }
    /**
     * Stores the flag in isCollapsed.
     */
    public void setLoading(boolean flag) {
        isCollapsed = flag;
    }
    public String getTitle(){
        return title;
    }
@NonNull
@Override
public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup , int i) {
        // This map is replaced on every onCreateViewHolder call, so a map taken earlier through
        // getViewCache keeps only the views it had then.
        viewCache = new HashMap<>();
        context = viewGroup.getContext();
    // The checks below are separate ifs, not an else chain, so when two codes are equal the last
    // match sets the layout. If no code matches, intExtra stays 0 and the inflate call fails
    // because 0 is not a valid layout resource.
    int intExtra=0;
    if (itemCount ==107){
        intExtra = R.layout.listing_padapter_item;
    }
    if (itemCount== SalaryManagerFragment.requestCode){
        // The int passed to onCreateViewHolder is used here as an index into items. The list must
        // have at least i + 1 elements, and that element must be this salary staff bean, or the
        // cast fails.
        boolean isGroup = ((SalaryInitWorkerList_.DataBean.DataListBean.SalaryStaffListBean) items.get(i)).isTitle();
        intExtra = isGroup ? R.layout.item_salary_list_group : R.layout.item_salary_list_child;
    }
    if (itemCount == 101){
        intExtra = R.layout.itable_pic_item;
    }
    if (itemCount == 100){
        intExtra = R.layout.punch_clock_item;
    }
    if (itemCount ==99)
    {intExtra = R.layout.pop_tax_reason_item;}
    if (itemCount == 970){
        intExtra = R.layout.clock_week_title_main_item;
    }
    if (itemCount == 97){
        intExtra = R.layout.clock_week_title_item;
    }
    if (itemCount == 96)
    {intExtra = R.layout.clock_item;}
    if (itemCount ==95)
    {intExtra = R.layout.clock_name_item;}
    if (itemCount ==93)
    {intExtra = R.layout.clockset_item;}
    if (itemCount ==91)
    {intExtra = R.layout.longclick_message_item;}
    if (itemCount ==89)
    {intExtra = R.layout.clock_tablerow;}
    if (itemCount ==71)
    {intExtra = R.layout.input_contact_item;}
    if (itemCount ==80)
    {intExtra = R.layout.system_message_item;}
    if (itemCount ==79)
    {intExtra = R.layout.choose_delay_item;}
    if (itemCount ==77)
    {intExtra = R.layout.bill_img_item;}
    if (itemCount ==75)
    {intExtra = R.layout.contact_detail_item;}
    if (itemCount ==70)
    {intExtra = R.layout.wanglaimingxi_item;}
    // Codes 69 and 102, and also 39 further down, share the tax record layout.
    if (itemCount ==69 || itemCount==102)
    {intExtra = R.layout.tax_record_item;}
    if (itemCount ==669)
    {intExtra = R.layout.dialog_list_item;}

    if (itemCount ==67)
    {intExtra = R.layout.salary_record_item;}
    // Codes read from other classes' constants share the same namespace as the literal numbers
    // here. A constant equal to a literal code gets whichever layout is assigned last.
    if (itemCount ==RosterFragment.defaultRequestCode)
    {intExtra = R.layout.set_position_item_4;}
    if (itemCount ==66){
        intExtra = R.layout.set_position_item_3;
    }
    if (itemCount ==65)
    {intExtra = R.layout.main_roster_item;}
    if (itemCount ==64 || itemCount==73 || itemCount==74 || itemCount==76||itemCount==88)
    {
        intExtra = R.layout.has_added_subject_item;
    }
    if (itemCount ==62)
    {intExtra = R.layout.textview_item;}
    if (itemCount ==61)
    {intExtra = R.layout.choose_subject_title_item;}
    if (itemCount ==60)
    {intExtra = R.layout.direct_table_item;}
    if (itemCount ==55)
    {intExtra = R.layout.main_piaoju_item;}
    if (itemCount ==54)
    {intExtra = R.layout.main_message_item;}
    if (itemCount ==53)
    {intExtra = R.layout.modify_subsidy_item;
    }
    if (itemCount ==51)
    {intExtra = R.layout.input_table_item;
    }
    if (itemCount ==50)
    {   if (((Voucher) items.get(i)).isLast()) {
        intExtra = R.layout.nomore;
    }else intExtra = R.layout.book_voucher_item;
    }
    if (itemCount ==98)
    {
        Log.d("frqTag", "98");
        intExtra = R.layout.book_voucher_item;
    }
    if (itemCount ==49)
    {intExtra = R.layout.two_textview_item;
    }
    if (itemCount == CompanySimpleInfoActivity.adapterViewType)
    {intExtra = R.layout.branch_bank_item;
    }
    if (itemCount ==45 ||itemCount==59)
    {intExtra = R.layout.chaosong_item;
    }
    if (itemCount ==44)
    {intExtra = R.layout.developfor_item;
    }
    if (itemCount ==42 ||itemCount==56)
    {
        // For these two codes, only i == 0 inflates the empty layout. Every other value inflates
        // the result row.
        if (i==0){
            intExtra = R.layout.empty_item;
        }else intExtra = R.layout.result_process_item;
    }
    if (itemCount ==85)
    {intExtra = R.layout.text_bank_item;
    }
    if (itemCount ==CompleteCompanyInfoActivity.bankListType)
    {intExtra = R.layout.cci_bank_list_item;
    }
    if (itemCount ==40)
    {intExtra = R.layout.textview_item_44;
    }
    if (itemCount ==38)
    {intExtra = R.layout.pop_company_list;
    }
    if (itemCount ==37)
    {intExtra = R.layout.main_btn_item;
    }
    if (itemCount ==35)
    {intExtra = R.layout.a_voucher_item;
    }
    if (itemCount ==78)
    {intExtra = R.layout.result_voucher_table_item;
    }
    if (itemCount ==SalaryTableActivity.ADAPTER_TYPE_PAYER)
    {intExtra = R.layout.pop_pay_way_item;
    }
    if (itemCount ==36)
    {intExtra = R.layout.text_blue_bg_gray_item;
    }
    if (itemCount ==SalaryManagerFragment.columnWidthB)
    {intExtra = R.layout.salary_bank_item;
    }
    if (itemCount ==ContactDetailActivity.requestCode)
    {intExtra = R.layout.transaction_pay_item;
    }

    if (itemCount ==94)
    {intExtra = R.layout.choose_month_item;
    }
    if (itemCount ==39)
    {intExtra = R.layout.tax_record_item;
    }
    if (itemCount ==48)
    {intExtra = R.layout.string_item;
    }
    if (itemCount ==31)
    {intExtra = R.layout.set_position_item;
    }
    if (itemCount ==30)
    {intExtra = R.layout.choose_join_company_item;
    }
    if (itemCount ==72)
    {intExtra = R.layout.message_record_item;
    }
    if (itemCount ==43)
    {intExtra = R.layout.messages_items;
    }
    if (itemCount ==83)
    {intExtra = R.layout.mv_message_item;
    }
    if (itemCount ==27)
    {
        intExtra = R.layout.write_invoice_re_item;
    }

    if (itemCount ==26){
        intExtra = R.layout.pop_add_goods_item;
    }
    if (itemCount ==HistoryPaperActivity.listType){
        intExtra = R.layout.history_item;
    }
    if (itemCount == InputCertifyActivity.adapterType  || itemCount ==InputCertifyActivity.recordsTag)
    {intExtra = R.layout.main_piaoju_item;
    }

    if (itemCount ==2){
        intExtra = R.layout.piaoju_item;
    }
    if (itemCount ==82)
    {intExtra = R.layout.mv_piaoju_item;
    }
    if (itemCount == CompanyPaperActivity.viewType)
    {intExtra = R.layout.piaoju_record_item;
    }

    if ( itemCount==ApprovalFragment.listMode || itemCount ==28)
    {intExtra = R.layout.main_shenpi_item;
    }
    if (itemCount ==RosterFragment.departmentAdapterType)
    {intExtra = R.layout.roster_item_white;
    }
    if (itemCount ==52 || itemCount==IncomeNoPaperActivity.noPaperRequestCode)
    {intExtra = R.layout.roster_item;
    }
    if (itemCount ==RosterFragment.defaultLayoutType)
    {intExtra = R.layout.roster_f_item;
    }
    if (itemCount ==92)
    {intExtra = R.layout.roster_record_item;
    }
    if (itemCount ==84)
    {intExtra = R.layout.mv_roster_item;
    }

    if (itemCount ==MakeSalaryWordActivity.itemViewType)
    {intExtra = R.layout.make_salary_item;
    }

    if (itemCount ==57)
    {intExtra = R.layout.main_salary_worker_item;
    }
    if (itemCount ==SalaryManagerFragment.columnWidthA ||itemCount == HistorySalaryActivity.viewType)
    {intExtra = R.layout.salary_manager_item_2;
    }
    if (itemCount ==SalaryManagerFragment.rowHeightB)
    {intExtra = R.layout.mv_salary_manager_item_2;
    }
    if (itemCount ==58)
    {intExtra = R.layout.main_salary_table_item;
    }
    if (itemCount ==SalaryTableActivity.ADAPTER_TYPE_SALARY ||itemCount==63)
    {intExtra = R.layout.salary_table_item;
    }
    if (itemCount ==81)
    {intExtra = R.layout.salary_table_blue_item;
    }
    if (itemCount ==86)
    {intExtra = R.layout.mv_stable_item;
    }

    if (itemCount ==RecordsIncomeNoPaperActivity.defaultTag)
    {
        intExtra = R.layout.records_income_item;
    }
    if (itemCount == AccoutingVoucherActivity.pageSize)
    {intExtra = R.layout.a_voucher_item;
    }
    if (itemCount ==CertificateDetailActivity.stepItemSize || itemCount ==21)
    {intExtra = R.layout.handle_step_item;
    }
    if (itemCount ==17)
    {intExtra = R.layout.pl_item;
    }
    if (itemCount ==18)
    {intExtra = R.layout.qrcode_paper_item;
    }
    if (itemCount ==19)
    {intExtra = R.layout.history_paper_item;
    }
    if (itemCount ==20)
    {intExtra = R.layout.tax_paper_item;
    }
    if (itemCount ==22)
    {intExtra = R.layout.usefor_title_item;
    }
    // Codes 23, 46, 461 and 90 share the roster layout with 52 and the no-paper request code
    // above. Code 25 below repeats code 26's layout.
    if (itemCount ==23 || itemCount ==46 || itemCount==461||itemCount==90){
        intExtra=R.layout.roster_item;
    }
        if (itemCount ==24)
        { intExtra = R.layout.drawer_left_item;
        }
    if (itemCount ==25){
        intExtra = R.layout.pop_add_goods_item;
    }
    // Inflating with the parent and attachToRoot set to false gives the row the parent's layout
    // params without adding it to the parent, which RecyclerView requires.
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(intExtra, viewGroup, false);
        return new ItemHolder(inflate);
    }

    @Override
    public int getItemCount() {
        if (itemCount==25){
            Log.d(logTag, "getItemCount: "+items.size());
        }
        // These two screens show two rows more than the list holds. For example, 3 items give 5
        // rows, so binding must handle positions items.size() and items.size() + 1 without reading
        // items.
        if (itemCount==35 || itemCount==78 ){
            return items.size()+2;
        }
        // For every other code the row count equals the list size, so items must be non-null
        // before the adapter is attached.
        return items.size();
    }
@Override
public void onClick(View v){
        // Click throttle: when the delay since the last accepted click has not passed, the click
        // is dropped, and no listener runs.
        if (!ClickThrottle2.isDelayElapsed()) {//判断是否快速点击
            return;
        }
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
                // Every view id in this group must carry an Integer tag holding its position. A
                // missing tag or a tag of another type throws when it is cast.
                int tag = (int) v.getTag();
                itemClickListener.onItemClick2(v, tag);
            } else {
                Log.d(logTag, "onItemClickListener is null ");
            }
            break;
        case R.id.bv_item_enclosure:
        case R.id.tax_record_text:
            // The tag here holds either a position or an attachment path. A tag string longer than
            // five characters is taken as a path, so position 12 ("12") goes to the item listener,
            // while a path such as "/a/b.jpg" goes to the tag listener.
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
        case R.id.roster_item_manager_allocate:
            // These two cases do not check for a null listener, so the matching listener must be
            // set before such rows can be clicked.
            actionListener.onAction();
            break;
        case R.id.set_position_delete:
            actionListener2.onItemClick(v, (int) v.getTag());
            break;
        case R.id.set_position_check:
            CheckBox checkBox  = (CheckBox) v;
            if (checkBox.isChecked()){
                // Only the last checked box stays marked. The row checked before is refreshed
                // first, then the new position is saved. On the first check checkedPosition2 is
                // still -1.
                notifyItemChanged(checkedPosition2);//只留下最后一次点击的
                int position1 = (int) v.getTag();
                checkedPosition2 = position1;//最后一次点击的item
                Log.d(logTag, "onClick: "+checkedPosition2);
            }
            break;
        default:
            break;
    }
}

    /**
     * Forwards to cancelSubsidy on the given adapter with the same position and company.
     */
    public static void notifySubsidyCompany(ItemAdapter item,int position,QuerySubsidy_.SubsidyCompany item1 ){
        item.cancelSubsidy( position,item1);
    }
    /**
     * Sorts by user name in ascending order and drops entries whose names are equal, because the
     * TreeSet treats a comparator result of 0 as a duplicate. The passed list is cleared and
     * refilled in place, then returned. A null user name throws.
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
 * The list is logged by size, so a null list throws here.
 */
public void setSubsidyList(List<QuerySubsidy_.Subsidy> subsidies) {
    this.subsidies = subsidies;
    Log.d(logTag, "setSubsidyList: \u6570\u91cf:" + subsidies.size());
}

@Override
public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gained is reported. The item click listener must be set, and the view must
        // have an Integer position tag.
        if (hasFocus) {
            itemClickListener.onItemClick2(v, (int) v.getTag());
        }
}

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.message_item_container:
            case R.id.sliding_button_item_content:
            case R.id.sp_item_3_position_name:
                if (longClickListener != null) {
                    // The tag is unboxed to an int, so it must not be null for these ids.
                    longClickListener.onPositionClick((Integer) view.getTag(), view);
                }
                break;
        }
        // Always returns false, so the long press is not consumed and normal click handling can
        // still follow.
        return false;
    }
    public void setContainer(LinearLayout container) {
       this.container=container;
    }
    /**
     * Sets both businessType and endIndex to the same value. A later setEndIndex call changes only
     * endIndex.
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
    public List<?> getItemList() {
        return items;
    }
    public void setPortNumber(int port) {
        this.port=port;
    }
    public void setPageTypeTitle(String title) {
        this.title=title;
    }
    public void setMultiSelect(boolean flag) {
        isEditing = flag;
    }
    /**
     * Stores the flag in isSelectAll.
     */
    public void setShowHeader(boolean flag) {
        isSelectAll = flag;
    }
    public void setFooterVisible(boolean flag) {
        footerVisible = flag;
    }
    public void setHeaderVisible(boolean flag) {
        headerVisible = flag;
    }
    /**
     * Sets editable2, a field separate from the one setShowEdit sets.
     */
    public void setEditable(boolean flag) {
        editable2 = flag;
    }
    public int getCheckedPosition() {
        return checkedPosition2;
    }
    public void setSubType(int type) {
        mode = type;
    }
    public void setLabels(Map<Integer, String> map) {
       this.labelMap=map;
    }
    /**
     * Replaces the list without notifying the RecyclerView. Call a notify method afterwards, or
     * use updateItems.
     */
    public void setItems(List<?> list) {
        this.items=list;
    }
    public void setHeaderView(View freightHeader) {
        this.headerContainer=freightHeader;
    }
    public void setEndIndex(int e) {
        this.endIndex=e;
    }
    public void setTags(Map<Integer, String> map) {
        this.hintMap=map;
    }
    public void setVoucher(Voucher voucher) {
        this.voucher=voucher;
    }


   public interface OnItemActionListener {
        void onItemSelected(View v, int position);

    }
   public interface OnTableInfoClickListener{
        void onTableInfoChanged(QueryCreateTableData_.TableInfo_ tableInfo_,int port);
    }
   public interface OnItemClickListener {
        void onItemClick2(View v , int position);
    }
    public void setActionListener(OnItemActionListener listener){
        this.actionListener3=listener;
    }
    public void setTableInfoListener(OnTableInfoClickListener listener){
       itemClickListener2 = listener;
    }
public interface OnItemCheckedListener{
        void onCheckChanged(boolean flag,int position,View v);
}  public interface OnItemLongClickListener{
        void onPositionClick(int position, View v);
}
  public interface OnTagClickListener{
        void onTextItemClick(View v ,String path);
}  public interface ItemLongPressListener{
        void onItemClick(View v, int position);
}
   public interface OnActionListener{
        void onAction();
}  public interface OnCheckChangedListener{
        void  onCheckChanged(boolean flag,int position);
}
   public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    public void setDeleteListener(ItemLongPressListener listener) {
        this.actionListener2 = listener;
    }
    public void setStatusCallback(SafeKeyboardHelper amountFormatter) {
        this.amountFormatter = amountFormatter;
    }
    public void setDisplayTextFromContext(Context context){
        // The display text becomes the company id held in app preferences for this context.
        displayText= AppPrefs.getCompanyId(context);
    }
    public void setDisplayText(String displayText){
        this.displayText = displayText;
    }
    /**
     * Replaces the list and redraws every row. There is no per-item animation.
     */
    public void updateItems(List<?> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }
    /**
     * viewCode becomes itemCount, the screen code that selects layouts. It is not the number of
     * items.
     */
    public ItemAdapter(List<?> list, int viewCode){
        items = list;
        itemCount = viewCode;
    }
    /**
     * Like the two-argument constructor, but it also keeps the given view as focusView, which
     * getItemView returns.
     */
    public ItemAdapter(List<?> items, int itemType, View fragmentView) {
        this.focusView = fragmentView;
        this.items = items;
        itemCount = itemType;
    }
}
