package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.MySwipeMenuLayout2;
import com.zenvevia.jizhang.jizhang.utils_.NineGridImageView;

import app.salary.ApprovalFragment;
import app.salary.RosterFragment;
import app.salary.SalaryManagerFragment;
import app.util.dialog.SafeKeyboardHelper;

import java.util.List;
import java.util.Map;

/**
 * One adapter class serves many list screens. The single viewType field decides which child views
 * each holder looks up, so one adapter instance binds only one kind of row. The class implements
 * the click, focus, check and long-click listener interfaces so the adapter itself can be
 * registered on the views it binds.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder>
        implements View.OnClickListener ,View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener,
        View.OnLongClickListener{
    /**
     * These mode flags are plain public fields. Screens set them directly and then refresh the
     * list, so a change only shows after the rows are rebound.
     */
    public boolean editable;
    public boolean selectable;
    public boolean checkAll;
    public boolean expanded;
    public boolean showDelete;
    public SafeKeyboardHelper keyboardHelper;
    public View headerView;
    public ItemAdapter childAdapter;
    public String typeName;
    public Context context;
    public int selectedIndex;
    public int currentPage;
    public String extraInfo;
    /**
     * The maps are keyed by an Integer. Nothing here fills them, so callers must create them
     * before any code reads them.
     */
    public Map<Integer, View> viewMap;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemClickListener onItemClickListener;
    public OnCheckChangedListener onCheckChangedListener;
    public View footerView;
    public OnActionListener onActionListener;
    public Voucher voucher;
    public OnItemCheckedListener onItemCheckedListener;
    public Map<Integer, String> textMap;
    public ItemLongPressListener itemLongPressListener;
    public Map<Integer, String> hintMap;
    public OnTableInfoClickListener onTableInfoClickListener;
    public View selectedView;
    public OnItemActionListener onItemActionListener;
    public int maxCount;
    public TextView selectedTextView;
    public List<QuerySubsidy_.Subsidy> subsidyList;
    public int itemWidth;
    public int itemHeight;
    public String keyword;
    /**
     * -1 means no position has been selected yet. Any real adapter position is 0 or more.
     */
    public int selectedPosition = -1;
    public String tag = "RecyclerAdapter_abc";
    /**
     * Also starts at -1, so the first comparison against a real position always counts as a
     * change.
     */
    public int lastPosition = -1;
    /**
     * Starts true and is expected to be cleared once the first load has been handled.
     */
    public boolean firstLoad = true;
    public boolean isEdit = false;
    public boolean isDelete = false;
    public boolean isSelectAll = false;
    public boolean isShowMore = false;
    public boolean isLoading = false;
    public boolean isSearch = false;
    /**
     * Default request code used when this adapter starts another screen for a result. Callers can
     * overwrite it.
     */
    public int requestCode = 8080;
    public boolean isChanged = false;
    public String selectedText = "";
    /**
     * Wildcard element type. Bind code has to cast each element to the bean that matches the
     * current viewType.
     */
    public List<?> dataList;
    public int itemSize;
    public int columnCount;
    /**
     * Chooses the holder layout branch in ItemHolder. It must be set before onCreateViewHolder
     * runs, because every holder reads it during construction.
     */
    public int viewType;
    public Activity activity;
    public View contentView;

    /**
     * Every field in this holder is a union of the child views of every supported layout. Only the
     * fields for the current viewType are assigned and the rest stay null, so bind code must touch
     * only the fields of its own type.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public View containerView;
        public TextView nameText;
        public TextView usedLifeText;
        public TextView restLifeText;
        public TextView propertyText;
        public TextView restPropertyText;
        public TextView groupTitleText;
        public ImageView addWayArrow;
        public View bgLine;
        public CircleTextImage avatarImage;
        public TextView childNameText;
        public TextView childPositionText;
        public TextView childSalaryText;
        public TextView childJixiaoText;
        public TextView childSubsidyText;
        public TextView childClockText;
        public TextView childStatusText;
        public View childDivider;
        public ImageView itableImage;
        public ImageView itableCloseImage;
        public CheckBox punchCheck;
        public TextView punchLocText;
        public ImageView punchLocImage;
        public View lineView;
        public CheckBox taxReasonCheck;
        public TextView taxReasonText;
        public TextView clockNameText;
        public View clockSwipeView;
        public ConstraintLayout clockGroup;
        public TextView clockLocText;
        public TextView clockRangeText;
        public TextView clockWorktimeText;
        public TextView deleteText;
        public TextView editText;
        public TextView titleText;
        public TextView mvClockRightText;
        public TableRow clockRow;
        public TextView icMoneyText;
        public TextView icPositionText;
        public TextView icTitleText;
        public TextView smDateText;
        public TextView smTitleText;
        public TextView smStateText;
        public View smPostView;
        public CheckBox cdiCheck;
        public TextView rosterNameText;
        public TextView rosterPositionText;
        public TextView cdiSalaryText;
        public View itemRootView;
        public ImageView pictureImage;
        public RecyclerView detailRecycler;
        public TextView cdPositionText;
        public TextView cdNameText;
        public TextView cdTotalText;
        public View srRootView;
        public TextView srMonthText;
        public TextView srPersonsText;
        public TextView srMoneyText;
        public TextView srHandleStateText;
        public TextView srPostStateText;
        public View msgRedDot;
        public TextView labelText;
        public TextView tagText;
        public View maskView;
        public CheckBox msCheck;
        public EditText msNameEdit;
        public EditText msMoneyEdit;
        public TextView itBigTitleText;
        public TextView itSmallTitleText;
        public TextView itEditTitleText;
        public EditText endOfTermBalanceEdit;
        public EditText startOfYearBalanceEdit;
        public View itGroup;
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView payWayNameText;
        public TextView bankNameText;
        public TextView bankAccountText;
        public TextView dfPositionText;
        public RadioButton feiyongRadio;
        public RadioButton zibenRadio;
        public ConstraintLayout clNoNullGroup;
        public ConstraintLayout clNullGroup;
        public LinearLayout addLayout;
        public LinearLayout deleteLayout;
        public View bankTipView;
        public View bankGroupView;
        public EditText bankNameEdit;
        public EditText bankNumEdit;
        public View bankDeleteView;
        public View bankDView;
        public TextView item44Text;
        public ImageView goArrow;
        public View popView;
        public TextView natureText;
        public TextView typeText;
        public CheckBox positionCheck;
        public TextView positionNameText;
        public TextView positionTypeText;
        public MySwipeMenuLayout2 positionSwipeLayout;
        public View positionContentView;
        public View positionDeleteView;
        public View positionModifyView;
        public TextView positionDeleteText;
        public TextView positionItemNameText;
        public TextView positionRenameText;
        public TextView companyNameText;
        public View messageSwipeView;
        public View messageDeleteView;
        public NineGridImageView headNineGrid;
        public CircleTextImage headImage;
        public TextView msgTitleText;
        public TextView msgContentText;
        public TextView msgDateText;
        public TextView msgPayStateText;
        public TextView msgPositionText;
        public View messageContentView;
        public TextView handleStateText;
        public TableLayout firstVoucherTable;
        public TableLayout secondVoucherTable;
        public TextView voucherSummaryText;
        public TextView voucherProjectText;
        public TextView voucherBorrowerText;
        public TextView voucherLenderText;
        public TextView voucherBorrowerTotalText;
        public TextView voucherLenderTotalText;
        public View resultRightContent;
        public View resultLeftContent;
        public RecyclerView leftRecycler;
        public View resultLeftGroup;
        public CircleTextImage leftImage;
        public TextView resultLeftNameText;
        public TextView resultLeftPositionText;
        public TextView resultLeftDateText;
        public RecyclerView rightRecycler;
        public View resultRightGroup;
        public CircleTextImage rightImage;
        public TextView resultRightNameText;
        public TextView resultRightPositionText;
        public TextView resultRightDateText;
        public TextView resultLeftTitleText;
        public TextView resultLeftPayWayText;
        public TextView resultLeftTipsText;
        public TextView resultRightTitleText;
        public TextView resultRightPayWayText;
        public TextView resultRightTipsText;
        public View chaosongCloseView;
        public TextView chaosongNameText;
        public ImageView chaosongImage;
        public View chaosongLineView;
        public TextView bvHezhunText;
        public RecyclerView bvRecycler;
        public TextView bvFontText;
        public TextView bvDateText;
        public TextView bvEnclosureText;
        public TextView bvShenheText;
        public TextView bvChunaText;
        public TextView bvZhidanText;
        public TextView dtNameText;
        public ImageView dtRightImage;
        public TextView dtStateText;
        public TextView hasaddedSubjectNameText;
        public TextView hasaddedDebitText;
        public TextView hasaddedCreditText;

        // Looks up the child views used by the adapter's current view type
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Keeps a reference in the holder's own field, which hides the base class field of the
            // same name. Both point to the same root view.
            this.itemView = itemView;
            // The type is read from the enclosing adapter, not from the row position. A mixed list
            // therefore cannot get different lookups per row from this constructor.
            if (ItemAdapter.getViewType(ItemAdapter.this) == 107) {
                containerView = itemView.findViewById(R.id.lv_item_container);
                nameText = itemView.findViewById(R.id.lv_item_name);
                usedLifeText = itemView.findViewById(R.id.lv_item_used_life);
                restLifeText = itemView.findViewById(R.id.lv_item_rest_life);
                propertyText = itemView.findViewById(R.id.lv_item_property);
                restPropertyText = itemView.findViewById(R.id.lv_item_rest_property);
            }
            // These first blocks are separate if statements, not part of the else-if chain below.
            // A type that matches one of them can also match a later branch and get both sets of
            // lookups.
            if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryManagerFragment.EXPANDABLE_ITEM_TYPE) {
                groupTitleText = itemView.findViewById(R.id.sm_el_group_title);
                addWayArrow = itemView.findViewById(R.id.pop_add_way_down);
                bgLine = itemView.findViewById(R.id.v_bg_line);
                avatarImage = itemView.findViewById(R.id.roster_item_img);
                childNameText = itemView.findViewById(R.id.smel_child_name);
                childPositionText = itemView.findViewById(R.id.smel_child_position);
                childSalaryText = itemView.findViewById(R.id.smel_child_salary);
                childJixiaoText = itemView.findViewById(R.id.smel_child_jixiao);
                childSubsidyText = itemView.findViewById(R.id.smel_child_subsidy);
                childClockText = itemView.findViewById(R.id.smel_child_clock);
                childStatusText = itemView.findViewById(R.id.smel_child_status);
                childDivider = itemView.findViewById(R.id.sm_el_child_item_d);
            }
            // Types 101 and 100 are each matched by a single standalone if, independent of the
            // chain that begins at type 99.
            if (ItemAdapter.getViewType(ItemAdapter.this) == 101) {
                itableImage = itemView.findViewById(R.id.itable_item_img);
                itableCloseImage = itemView.findViewById(R.id.itable_item_close);
            }
            if (ItemAdapter.getViewType(ItemAdapter.this) == 100) {
                punchCheck = itemView.findViewById(R.id.checkBox);
                punchLocText = itemView.findViewById(R.id.punch_clock_loc);
                punchLocImage = itemView.findViewById(R.id.punch_clock_loc_img);
                lineView = itemView.findViewById(R.id.v_line);
            }
            // This is the start of the main else-if chain. The first matching branch wins, so when
            // a value appears in two branches, only the earlier branch's views are looked up.
            if (ItemAdapter.getViewType(ItemAdapter.this) == 99) {
                taxReasonCheck = itemView.findViewById(R.id.tax_reason_item_check);
                taxReasonText = itemView.findViewById(R.id.tax_reason_item_t);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 97 || ItemAdapter.getViewType(ItemAdapter.this) == 970) {
                clockDayText = itemView.findViewById(R.id.clock_title_day);
                clockWeekdayText = itemView.findViewById(R.id.clock_title_weekday);
                todayTagView = itemView.findViewById(R.id.clock_title_today_tag);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 95) {
                clockNameText = itemView.findViewById(R.id.clock_name_item);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 93) {
                // Type 93 rows have a swipe container, with delete and edit actions looked up next
                // to the content.
                clockSwipeView = itemView.findViewById(R.id.clock_set_item_swipe);
                clockGroup = itemView.findViewById(R.id.cl_group);
                clockLocText = itemView.findViewById(R.id.clock_item_loc_t);
                clockRangeText = itemView.findViewById(R.id.clock_item_range_t);
                clockWorktimeText = itemView.findViewById(R.id.clock_item_worktime_t);
                deleteText = itemView.findViewById(R.id.tv_delete);
                editText = itemView.findViewById(R.id.tv_edit);
                titleText = itemView.findViewById(R.id.tv_title);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 91) {
                // no child views to look up for this type
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 96) {
                mvClockRightText = itemView.findViewById(R.id.mv_clock_right_1);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 89) {
                clockRow = itemView.findViewById(R.id.clock_tablerow_);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 71) {
                icMoneyText = itemView.findViewById(R.id.ic_item_money);
                icPositionText = itemView.findViewById(R.id.ic_item_position);
                icTitleText = itemView.findViewById(R.id.ic_item_title);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 80) {
                smDateText = itemView.findViewById(R.id.sm_item_date);
                smTitleText = itemView.findViewById(R.id.sm_item_title);
                smStateText = itemView.findViewById(R.id.sm_item_state);
                smPostView = itemView.findViewById(R.id.sm_item_post);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 79) {
                cdiCheck = itemView.findViewById(R.id.cdi_check);
                rosterNameText = itemView.findViewById(R.id.roster_item_name);
                // Type 79 reuses the roster item ids for the name, avatar and position, next to
                // its own check box and salary text.
                avatarImage = itemView.findViewById(R.id.roster_item_img);
                rosterPositionText = itemView.findViewById(R.id.roster_item_position);
                cdiSalaryText = itemView.findViewById(R.id.cdi_salary);
                // The whole row is kept as itemRootView so row-level clicks and backgrounds can be
                // set on it.
                itemRootView = itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 77) {
                // The row root itself is the view for type 77. The layout root must be an
                // ImageView, or this cast throws ClassCastException when the holder is created.
                pictureImage = (ImageView) itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 75) {
                detailRecycler = itemView.findViewById(R.id.rv_detail);
                cdPositionText = itemView.findViewById(R.id.cd_item_position);
                cdNameText = itemView.findViewById(R.id.cd_item_name);
                cdTotalText = itemView.findViewById(R.id.cd_item_total);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 69 || ItemAdapter.getViewType(ItemAdapter.this) == 102
                    || ItemAdapter.getViewType(ItemAdapter.this) == 39 || ItemAdapter.getViewType(ItemAdapter.this) == 94
                    || ItemAdapter.getViewType(ItemAdapter.this) == 669) {
                taxRecordDivider = itemView.findViewById(R.id.tax_record_item_d);
                taxRecordText = itemView.findViewById(R.id.tax_record_text);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 67) {
                // For type 67 the root is kept as srRootView. The red dot id is shared with the
                // message rows.
                srRootView = itemView;
                srMonthText = itemView.findViewById(R.id.sr_item_month);
                srPersonsText = itemView.findViewById(R.id.sr_item_persons);
                srMoneyText = itemView.findViewById(R.id.sr_item_money);
                srHandleStateText = itemView.findViewById(R.id.sr_item_handle_state);
                srPostStateText = itemView.findViewById(R.id.sr_item_post_state);
                msgRedDot = itemView.findViewById(R.id.msg_item_red_cir);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 64 || ItemAdapter.getViewType(ItemAdapter.this) == 73
                    || ItemAdapter.getViewType(ItemAdapter.this) == 74 || ItemAdapter.getViewType(ItemAdapter.this) == 76
                    || ItemAdapter.getViewType(ItemAdapter.this) == 88) {
                hasaddedSubjectNameText = itemView.findViewById(R.id.hasadded_subject_name);
                hasaddedDebitText = itemView.findViewById(R.id.hasadded_subject_debit);
                hasaddedCreditText = itemView.findViewById(R.id.hasadded_subject_credit);
                hasaddedDeleteView = itemView.findViewById(R.id.hasadded_delete);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 62) {
                // The type 62 row root must be a TextView, or this cast throws ClassCastException.
                labelText = (TextView) itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 61) {
                // The same rule applies to type 61. Its root is cast to TextView and used as the
                // tag.
                tagText = (TextView) itemView;
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 60 || ItemAdapter.getViewType(ItemAdapter.this) == 70) {
                dtNameText = itemView.findViewById(R.id.dt_item_name);
                dtRightImage = itemView.findViewById(R.id.dt_item_right);
                dtStateText = itemView.findViewById(R.id.dt_item_state);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 53) {
                // For type 53 the mask view is looked up alongside the check box. Two EditText
                // fields hold the name and the money amount.
                maskView = itemView.findViewById(R.id.ms_item_check_mask);
                msCheck = itemView.findViewById(R.id.ms_item_check);
                msNameEdit = itemView.findViewById(R.id.ms_item_name_edit);
                msMoneyEdit = itemView.findViewById(R.id.ms_item_money_edit);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 51) {
                itBigTitleText = itemView.findViewById(R.id.it_item_big_title);
                itSmallTitleText = itemView.findViewById(R.id.it_item_small_title);
                itEditTitleText = itemView.findViewById(R.id.it_item_edit_title);
                // The end-of-term and start-of-year balances are editable fields in type 51 rows.
                endOfTermBalanceEdit = itemView.findViewById(R.id.it_item_endOfTermBalance_edit);
                startOfYearBalanceEdit = itemView.findViewById(R.id.it_item_startOfYearBalance_edit);
                itGroup = itemView.findViewById(R.id.it_item_group);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 50 || ItemAdapter.getViewType(ItemAdapter.this) == 98) {
                bvHezhunText = itemView.findViewById(R.id.bv_item_hezhun);
                bvRecycler = itemView.findViewById(R.id.bv_item_recycler);
                bvFontText = itemView.findViewById(R.id.bv_item_font);
                bvDateText = itemView.findViewById(R.id.bv_item_date);
                bvEnclosureText = itemView.findViewById(R.id.bv_item_enclosure);
                bvShenheText = itemView.findViewById(R.id.bv_item_shenhe);
                bvChunaText = itemView.findViewById(R.id.bv_item_chuna);
                bvZhidanText = itemView.findViewById(R.id.bv_item_zhidan);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 49) {
                firstText = itemView.findViewById(R.id.two_textview_1);
                secondText = itemView.findViewById(R.id.two_textview_2);
                thirdText = itemView.findViewById(R.id.two_textview_3);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 48) {
                payWayNameText = itemView.findViewById(R.id.pop_pay_way_name);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == CompanySimpleInfoActivity.adapterViewType) {
                bankNameText = itemView.findViewById(R.id.branch_bank_item_name);
                bankAccountText = itemView.findViewById(R.id.branch_bank_item_account);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 45 || ItemAdapter.getViewType(ItemAdapter.this) == 59) {
                chaosongCloseView = itemView.findViewById(R.id.chaosong_item_close_img);
                chaosongNameText = itemView.findViewById(R.id.chaosong_item_name);
                chaosongImage = itemView.findViewById(R.id.chaosong_item_img);
                chaosongLineView = itemView.findViewById(R.id.chaosong_item_line);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 44) {
                dfPositionText = itemView.findViewById(R.id.pop_df_item_position);
                // The two radio buttons share one row for type 44. The bind code is expected to
                // keep exactly one of them checked.
                feiyongRadio = itemView.findViewById(R.id.pop_df_item_btn_feiyonghua);
                zibenRadio = itemView.findViewById(R.id.pop_df_item_btn_zibenhua);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 42 || ItemAdapter.getViewType(ItemAdapter.this) == 56) {
                resultRightContent = itemView.findViewById(R.id.result_process_item_r_content);
                resultLeftContent = itemView.findViewById(R.id.result_process_item_l_content);
                leftRecycler = itemView.findViewById(R.id.result_process_l_recycler);
                resultLeftGroup = itemView.findViewById(R.id.result_process_item_l_group);
                leftImage = itemView.findViewById(R.id.result_process_item_l_img);
                resultLeftNameText = itemView.findViewById(R.id.result_process_item_l_name);
                resultLeftPositionText = itemView.findViewById(R.id.result_process_item_l_position);
                resultLeftDateText = itemView.findViewById(R.id.result_process_item_l_date);
                rightRecycler = itemView.findViewById(R.id.result_process_r_recycler);
                resultRightGroup = itemView.findViewById(R.id.result_process_item_r_group);
                rightImage = itemView.findViewById(R.id.result_process_item_r_img);
                resultRightNameText = itemView.findViewById(R.id.result_process_item_r_name);
                resultRightPositionText = itemView.findViewById(R.id.result_process_item_r_position);
                resultRightDateText = itemView.findViewById(R.id.result_process_item_r_date);
                resultLeftTitleText = itemView.findViewById(R.id.result_process_content_l_title);
                resultLeftPayWayText = itemView.findViewById(R.id.result_process_content_l_payway);
                resultLeftTipsText = itemView.findViewById(R.id.result_process_content_l_tips);
                resultRightTitleText = itemView.findViewById(R.id.result_process_content_r_title);
                resultRightPayWayText = itemView.findViewById(R.id.result_process_content_r_payway);
                resultRightTipsText = itemView.findViewById(R.id.result_process_content_r_tips);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == CompleteCompanyInfoActivity.bankListType) {
                // The bank list type has separate groups for the filled state and the empty state.
                // The bind code shows one of the two.
                clNoNullGroup = itemView.findViewById(R.id.cl_no_null);
                clNullGroup = itemView.findViewById(R.id.cl_null);
                addLayout = itemView.findViewById(R.id.iv_item_add);
                deleteLayout = itemView.findViewById(R.id.iv_item_delete);
                TextView tvBankName1 = itemView.findViewById(R.id.tv_bank_name);
                TextView tvBankNum1 = itemView.findViewById(R.id.tv_bank_num);
                bankTipView = itemView.findViewById(R.id.bank_list_item_tip);
                bankGroupView = itemView.findViewById(R.id.bank_list_item_group);
                bankNameEdit = itemView.findViewById(R.id.bank_list_item_name);
                bankNumEdit = itemView.findViewById(R.id.bank_list_item_num);
                bankDeleteView = itemView.findViewById(R.id.bank_list_item_delete);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 85) {
                // Type 85 reuses the bank list ids for the name and number edits, but not the add,
                // delete or empty-state groups.
                bankNameEdit = itemView.findViewById(R.id.bank_list_item_name);
                bankNumEdit = itemView.findViewById(R.id.bank_list_item_num);
                bankDView = itemView.findViewById(R.id.bank_list_item_d);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 40
                    || ItemAdapter.getViewType(ItemAdapter.this) == SalaryManagerFragment.ALLOCATE_MANAGER_TYPE) {
                item44Text = itemView.findViewById(R.id.textview_item_44);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == ContactDetailActivity.adapterViewType) {
                // The contact detail type uses the same text id as type 40, plus a forward arrow.
                item44Text = itemView.findViewById(R.id.textview_item_44);
                goArrow = itemView.findViewById(R.id.iv_go);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 37) {
                // no child views to look up for this type
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 35 || ItemAdapter.getViewType(ItemAdapter.this) == 78) {
                firstVoucherTable = itemView.findViewById(R.id.voucher_item_1);
                secondVoucherTable = itemView.findViewById(R.id.voucher_item_2);
                voucherSummaryText = itemView.findViewById(R.id.voucher_item_summary);
                voucherProjectText = itemView.findViewById(R.id.voucher_item_project);
                voucherBorrowerText = itemView.findViewById(R.id.voucher_item_borrower);
                voucherLenderText = itemView.findViewById(R.id.voucher_item_lender);
                voucherBorrowerTotalText = itemView.findViewById(R.id.voucher_item_borrower_total);
                voucherLenderTotalText = itemView.findViewById(R.id.voucher_item_lender_total);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 23 || ItemAdapter.getViewType(ItemAdapter.this) == 46
                    || ItemAdapter.getViewType(ItemAdapter.this) == 90 || ItemAdapter.getViewType(ItemAdapter.this) == 461) {
                itemRootView = itemView;
                handleStateText = itemView.findViewById(R.id.roster_item_handle_state);
                avatarImage = itemView.findViewById(R.id.roster_item_img);
                rosterNameText = itemView.findViewById(R.id.roster_item_name);
                rosterPositionText = itemView.findViewById(R.id.roster_item_position);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryTableActivity.popItemType
                    || ItemAdapter.getViewType(ItemAdapter.this) == 36 || ItemAdapter.getViewType(ItemAdapter.this) == 39
                    || ItemAdapter.getViewType(ItemAdapter.this) == 669) {
                payWayNameText = itemView.findViewById(R.id.pop_pay_way_name);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 38) {
                // For type 38 the whole row is kept as popView, next to the name, nature and type
                // texts.
                popView = itemView;
                payWayNameText = itemView.findViewById(R.id.pop_pay_way_name);
                natureText = itemView.findViewById(R.id.pop_company_list_nature);
                typeText = itemView.findViewById(R.id.tv_type);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 66) {
                // Type 66 rows use a swipe layout with delete and modify actions, and a type text.
                positionCheck = itemView.findViewById(R.id.set_position_check);
                positionNameText = itemView.findViewById(R.id.sp_item_3_position_name);
                positionTypeText = itemView.findViewById(R.id.sp_item_type);
                positionSwipeLayout = itemView.findViewById(R.id.sp_item_3_position_swipe);
                positionContentView = itemView.findViewById(R.id.sp_item_3_position_c);
                positionDeleteView = itemView.findViewById(R.id.sp_item_3_position_delete);
                positionModifyView = itemView.findViewById(R.id.sp_item_3_position_modify);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_POSITION_TYPE) {
                // The roster position type uses the same ids as type 66 but has no type text, so
                // positionTypeText stays null for it.
                positionCheck = itemView.findViewById(R.id.set_position_check);
                positionNameText = itemView.findViewById(R.id.sp_item_3_position_name);
                positionSwipeLayout = itemView.findViewById(R.id.sp_item_3_position_swipe);
                positionContentView = itemView.findViewById(R.id.sp_item_3_position_c);
                positionDeleteView = itemView.findViewById(R.id.sp_item_3_position_delete);
                positionModifyView = itemView.findViewById(R.id.sp_item_3_position_modify);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 31) {
                // Type 31 uses a different position layout, with plain delete and rename texts
                // instead of a swipe menu.
                positionDeleteText = itemView.findViewById(R.id.set_position_delete);
                positionItemNameText = itemView.findViewById(R.id.set_position_item_name);
                positionRenameText = itemView.findViewById(R.id.set_position_rename);
                positionCheck = itemView.findViewById(R.id.set_position_check);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 30) {
                companyNameText = itemView.findViewById(R.id.cjc_item_company_name);
            } else if (ItemAdapter.getViewType(ItemAdapter.this) == 43 || ItemAdapter.getViewType(ItemAdapter.this) == 54
                    || ItemAdapter.getViewType(ItemAdapter.this) == 72 || ItemAdapter.getViewType(ItemAdapter.this) == 83) {
                messageSwipeView = itemView.findViewById(R.id.message_swipeMenuLayout);
                messageDeleteView = itemView.findViewById(R.id.message_delete);
                headNineGrid = itemView.findViewById(R.id.msg_item_head_img_nine);
                headImage = itemView.findViewById(R.id.msg_item_head_img);
                msgRedDot = itemView.findViewById(R.id.msg_item_red_cir);
                msgTitleText = itemView.findViewById(R.id.msg_item_title);
                msgContentText = itemView.findViewById(R.id.msg_item_content);
                msgDateText = itemView.findViewById(R.id.msg_item_date);
                msgPayStateText = itemView.findViewById(R.id.msg_item_pay_state);
                msgPositionText = itemView.findViewById(R.id.msg_item_position);
                // Only type 43 gets messageContentView. The other message types leave it null.
                if (ItemAdapter.getViewType(ItemAdapter.this) == 43) {
                    messageContentView = itemView.findViewById(R.id.message_item_content);
                }
            }
            // This second block runs after the chain above for every type except 27. Its lookups
            // are added to whatever the earlier blocks assigned, so type 27 gets nothing from this
            // block.
            if (ItemAdapter.getViewType(ItemAdapter.this) != 27) {
                // This block is a separate else-if chain, again with first-match semantics, and it
                // is compared against constants owned by several screens.
                if (ItemAdapter.getViewType(ItemAdapter.this) == HistoryPaperActivity.adapterViewType) {
                    historyMoneyText = itemView.findViewById(R.id.his_item_money);
                    historyContainerView = itemView.findViewById(R.id.history_item_container);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == InputCertifyActivity.checkPaperType
                        || ItemAdapter.getViewType(ItemAdapter.this) == InputCertifyActivity.viewPaperType) {
                    paperCheck = itemView.findViewById(R.id.piaoju_item_check);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 2 || ItemAdapter.getViewType(ItemAdapter.this) == 55
                        || ItemAdapter.getViewType(ItemAdapter.this) == CompanyPaperActivity.adapterViewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 82) {
                    paperContentView = itemView.findViewById(R.id.piaoju_item_content);
                    paperSwipeView = itemView.findViewById(R.id.piaoju_SwipeMenuLayout);
                    paperDeleteView = itemView.findViewById(R.id.piaoju_item_delete);
                    slidingContentView = itemView.findViewById(R.id.sliding_button_item_content);
                    paperNameText = itemView.findViewById(R.id.piaoju_item_name);
                    paperMoneyText = itemView.findViewById(R.id.piaoju_item_money);
                    paperDateText = itemView.findViewById(R.id.piaoju_item_date);
                    paperCheck = itemView.findViewById(R.id.piaoju_item_check);
                    paperImage = itemView.findViewById(R.id.piaoju_item_img);
                    // Only type 2 and the company paper type show a paper type text. For 55 and
                    // 82, paperTypeText stays null.
                    if (ItemAdapter.getViewType(ItemAdapter.this) == 2
                            || ItemAdapter.getViewType(ItemAdapter.this) == CompanyPaperActivity.adapterViewType) {
                        paperTypeText = itemView.findViewById(R.id.piaoju_item_type);
                    }
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == InputCertifyActivity.viewPaperType) {
                    paperCheck.setVisibility(8);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == ApprovalFragment.APPROVAL_ITEM_TYPE
                        || ItemAdapter.getViewType(ItemAdapter.this) == 28) {
                    shenpiContainer = itemView.findViewById(R.id.shenpi_item_container);
                    shenpiNameText = itemView.findViewById(R.id.shenpi_item_name);
                    shenpiUseforText = itemView.findViewById(R.id.shenpi_item_usefor);
                    shenpiMoneyText = itemView.findViewById(R.id.shenpi_item_money);
                    shenpiDateText = itemView.findViewById(R.id.shenpi_item_date);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 92) {
                    // Type 92 rows use the roster layout with an allocate text. The row root is
                    // kept for click handling.
                    itemRootView = itemView;
                    avatarImage = itemView.findViewById(R.id.roster_item_img);
                    rosterNameText = itemView.findViewById(R.id.roster_item_name);
                    rosterPositionText = itemView.findViewById(R.id.roster_item_position);
                    allocateText = itemView.findViewById(R.id.roster_item_allocate);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_ITEM_TYPE
                        || ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_LIST_ITEM_TYPE
                        || ItemAdapter.getViewType(ItemAdapter.this) == 52 || ItemAdapter.getViewType(ItemAdapter.this) == 65
                        || ItemAdapter.getViewType(ItemAdapter.this) == IncomeNoPaperActivity.adapterViewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 84) {
                    probationDayText = itemView.findViewById(R.id.roster_item_porbation_period_day);
                    rosterManagerDivider = itemView.findViewById(R.id.roster_item_m_d);
                    rosterDivider = itemView.findViewById(R.id.roster_item_d);
                    allocateText = itemView.findViewById(R.id.roster_item_allocate);
                    managerAllocateView = itemView.findViewById(R.id.roster_item_manager_allocate);
                    managerText = itemView.findViewById(R.id.roster_item_manager_text);
                    rosterNameText = itemView.findViewById(R.id.roster_item_name);
                    rosterPositionText = itemView.findViewById(R.id.roster_item_position);
                    rosterPhoneText = itemView.findViewById(R.id.roster_item_phone);
                    managerGroupView = itemView.findViewById(R.id.roster_item_manager_group);
                    avatarImage = itemView.findViewById(R.id.roster_item_img);
                    itemRootView = itemView;
                    if (ItemAdapter.getViewType(ItemAdapter.this) == 65) {
                        // Type 65 rounds the avatar corners by the x2 dimension. This reads the
                        // adapter's context field, so that field must be set before the first
                        // holder is created, or the call fails with a NullPointerException.
                        avatarImage.setCornerRadius(ItemAdapter.getContext(ItemAdapter.this).getResources()
                                .getDimension(R.dimen.x2));
                    }
                    // The ID type image exists only for the roster item type and type 65.
                    if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_ITEM_TYPE
                            || ItemAdapter.getViewType(ItemAdapter.this) == 65) {
                        idTypeImage = itemView.findViewById(R.id.add_byhand_id_type_img);
                    }
                    // Only the roster item type looks up the separate phone text.
                    if (ItemAdapter.getViewType(ItemAdapter.this) == RosterFragment.ROSTER_ITEM_TYPE) {
                        phoneText = itemView.findViewById(R.id.tv_phone);
                    }
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == MakeSalaryWordActivity.adapterViewType) {
                    makeSalaryContainer = itemView.findViewById(R.id.make_salary_item_container);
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
                    if (ItemAdapter.getViewType(ItemAdapter.this) == SalaryTableActivity.salaryTableType
                            || ItemAdapter.getViewType(ItemAdapter.this) == 58
                            || ItemAdapter.getViewType(ItemAdapter.this) == 63
                            || ItemAdapter.getViewType(ItemAdapter.this) == 81) {
                        nzjText = itemView.findViewById(R.id.salary_table_nzj);
                        nzjRow = itemView.findViewById(R.id.salary_nzj_tablerow);
                        bcjText = itemView.findViewById(R.id.salary_table_bcj);
                        bcjRow = itemView.findViewById(R.id.salary_bcj_tablerow);
                        taxNzjText = itemView.findViewById(R.id.tv_tax_nzj);
                        taxNzjRow = itemView.findViewById(R.id.tr_tax_nzj);
                        taxBcText = itemView.findViewById(R.id.tv_tax_bc);
                        taxBcRow = itemView.findViewById(R.id.tr_tax_bc);
                        lwRow = itemView.findViewById(R.id.salary_lw_tablerow);
                        lwbcText = itemView.findViewById(R.id.tv_lwbc);
                    }
                    // These rows are looked up for every salary table variant, including 86.
                    gjjPrivateText = itemView.findViewById(R.id.salary_table_gjj_private);
                    salaryTableNameText = itemView.findViewById(R.id.salary_table_name);
                    salaryTablePositionText = itemView.findViewById(R.id.salary_table_position);
                    salaryTableSalaryText = itemView.findViewById(R.id.salary_table_salary);
                    jixiaoText = itemView.findViewById(R.id.salary_jixiao);
                    jixiaoRow = itemView.findViewById(R.id.salary_jixiao_tablerow);
                    jjbcjText = itemView.findViewById(R.id.salary_jjbcj);
                    jjbcjRow = itemView.findViewById(R.id.salary_jjbcj_tablerow);
                    buzhuRow = itemView.findViewById(R.id.salary_buzhu_tablerow);
                    buzhuText = itemView.findViewById(R.id.salary_buzhu);
                    kaoqinText = itemView.findViewById(R.id.salary_table_kaoqin);
                    kaoqinRow = itemView.findViewById(R.id.salary_laoqin_tablerow);
                    fineText = itemView.findViewById(R.id.salary_table_fine);
                    fineRow = itemView.findViewById(R.id.salary_fine_tablerow);
                    shebaoCompanyText = itemView.findViewById(R.id.salary_table_shebao_c);
                    shebaoPrivateText = itemView.findViewById(R.id.salary_table_shebao_private);
                    gjjCompanyText = itemView.findViewById(R.id.salary_table_gjj_c);
                    privateTaxText = itemView.findViewById(R.id.salary_table_private_tax);
                    realSalaryText = itemView.findViewById(R.id.salary_table_real_salary);
                    personCostText = itemView.findViewById(R.id.salary_table_person_cost);
                    salaryCheck = itemView.findViewById(R.id.salary_table_check);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == RecordsIncomeNoPaperActivity.adapterViewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == IncomeNoPaperActivity.adapterViewType) {
                    // no child views to look up for this type
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == AccoutingVoucherActivity.adapterViewType) {
                    voucherDetailView = itemView.findViewById(R.id.a_voucher_item_detail);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == CertificateDetailActivity.adapterViewType
                        || ItemAdapter.getViewType(ItemAdapter.this) == 21) {
                    rejectReasonText = itemView.findViewById(R.id.handle_step_reject_reason);
                    rejectText = itemView.findViewById(R.id.handle_step_reject);
                    remarkText = itemView.findViewById(R.id.handle_step_remark);
                    topLine = itemView.findViewById(R.id.handle_step_top_line);
                    bottomLine = itemView.findViewById(R.id.handle_step_bottom_line);
                    stepImage = itemView.findViewById(R.id.handle_step_img);
                    stepNameText = itemView.findViewById(R.id.handle_step_name);
                    stepStateText = itemView.findViewById(R.id.handle_step_state);
                    stepDateText = itemView.findViewById(R.id.handle_step_date);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 17) {
                    goodsText = itemView.findViewById(R.id.pl_item_goods);
                    goodsTypeText = itemView.findViewById(R.id.pl_item_goods_type);
                    goodsNumText = itemView.findViewById(R.id.pl_item_goods_num);
                    goodsTotalText = itemView.findViewById(R.id.pl_item_goods_total);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 18) {
                    qrcodePaperContainer = itemView.findViewById(R.id.qrcode_paper_item_container);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 19) {
                    historyPaperContainer = itemView.findViewById(R.id.history_paper_item_container);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 20) {
                    paperDetailView = itemView;
                    // paperDetailImageView and paperDetailImage are looked up by the same id, so
                    // both fields refer to one view.
                    paperDetailImageView = itemView.findViewById(R.id.paper_detail_img);
                    paperDetailTypeText = itemView.findViewById(R.id.paper_detail_type_text);
                    paperDetailImage = itemView.findViewById(R.id.paper_detail_img);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 22) {
                    useforTitleText = itemView.findViewById(R.id.usefor_item_title_text);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 24) {
                    drawerText = itemView.findViewById(R.id.drawer_left_item_text);
                    drawerImage = itemView.findViewById(R.id.drawer_left_item_img);
                } else if (ItemAdapter.getViewType(ItemAdapter.this) == 25 || ItemAdapter.getViewType(ItemAdapter.this) == 26) {
                    addGroupNameText = itemView.findViewById(R.id.pop_add_g_item_name);
                }
            }
        }
    }
}
