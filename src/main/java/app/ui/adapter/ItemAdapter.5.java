package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.MySwipeMenuLayout2;

import app.util.dialog.SafeKeyboardHelper;
import java.util.List;
import java.util.Map;

/**
 * Implementing the click, focus, checked-change and long-click interfaces lets this adapter
 * register itself as the listener on its row views, so one instance handles events from every
 * holder it binds.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    public boolean isSelectable;
    public boolean checkable;
    public boolean isSelectAll;
    public boolean deletable;
    public boolean editable;
    public SafeKeyboardHelper mEditAmount;
    public View headerContainer;
    public ItemAdapter adapter2;
    public String currentYear;
    public Context context;
    public int mode;
    public String selectedName;
    /**
     * Keys are boxed Integers, so a lookup with an int autoboxes and an absent key returns null
     * rather than a default view.
     */
    public Map<Integer, View> viewCache; // 视图缓存
    public OnItemLongClickListener longClickListener;
    public View emptyView;
    public OnItemActionListener actionListener;
    public OnItemClickListener itemClickListener;
    public OnItemCheckedListener checkChangedListener;
    public int businessType;
    public int handleState;
    /**
     * Minus one lies outside the valid RecyclerView position range, which starts at zero, so it
     * can stand for "no row selected"; any check against it must compare to -1 rather than to
     * zero.
     */
    public int selectedPosition = -1;
    public String logTag = "RecyclerAdapter_xyz"; // 日志标签
    /**
     * The header starts shown and the footer starts hidden; both flags are plain public fields, so
     * changing them alone does not refresh any row already on screen.
     */
    public boolean headerVisible = true;
    public boolean footerVisible = false;
    public boolean amountTest = false;
    public boolean isEditing = false;
    public boolean hideFooter = false;
    public boolean isCollapsed = false;
    public boolean showDetail = false;
    public int port = 8080;
    public boolean isLoading = false;
    /**
     * Starts as an empty string rather than null, so calls such as length() or equals() on it do
     * not throw before a filter is first set.
     */
    public String filterText = "";
    /**
     * The wildcard type means elements can only be read as Object, so any code that reads an item
     * must cast it to the type the current layout expects.
     */
    public List<?> items;
    /**
     * This count, the header count and the end index are separate fields with no link to the items
     * list, so each must be updated by hand whenever the list changes.
     */
    public int itemCount;
    public int headerCount;
    public int endIndex;
    public Activity activity;
    public View focusView;

    /**
     * Receives both the row's view and its position, so a handler can act on the view without a
     * second lookup.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    // Holds the views of all item layouts this adapter binds
    public class ItemHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public RecyclerView recyclerView;
        public View rootView;
        public TextView nameText;
        public TextView tagText;
        public TextView labelText;
        public TextView deleteText;
        public TextView propertyText;
        public CircleTextImage avatarImage;
        public TextView childNameText;
        public TextView childSalaryText;
        public TextView childPositionText;
        public TextView childSubsidyText;
        public TextView childJixiaoText;
        public ImageView arrowImage;
        public CheckBox selectCheck;
        public TextView childStatusText;
        public ImageView iconImage;
        public View lineView;
        public CheckBox allCheck;
        public TextView positionTypeText;
        public TextView clockNameText;
        public View clockRow;
        public ConstraintLayout itemLayout;
        public TextView icTitleText;
        public TextView icPositionText;
        public TextView icMoneyText;
        public TextView rosterNameText;
        public TextView rosterPositionText;
        public TextView cdiSalaryText;
        public TableRow tableRow;
        public TextView smTitleText;
        public TextView smDateText;
        public TextView smStateText;
        public TextView cdNameText;
        public TextView cdPositionText;
        public TextView cdTotalText;
        public View smPostView;
        public CheckBox itemCheck;
        public TextView srLeftText;
        public TextView positionRenameText;
        public TextView positionNameText;
        public View positionGroupView;
        public ImageView photoImage;
        public RecyclerView detailRecycler;
        public TextView positionItemNameText;
        public TextView positionDeleteText;
        public TextView payWayNameText;
        public TextView companyNameText;
        public TextView itBigTitleText;
        public CheckBox editCheck;
        public EditText amountEdit;
        public EditText remarkEdit;
        public TextView itSmallTitleText;
        public TextView itEditTitleText;
        public TextView bankNameText;
        public EditText bankNameEdit;
        public EditText bankNumEdit;
        public View bankGroupView;
        public TextView bankAccountText;
        public TextView bvShenheText;
        public TextView bvChunaText;
        public TextView bvZhidanText;
        public TextView subjectNameText;
        public View bankTipView;
        public View bankEmptyView;
        public EditText debitEdit;
        public EditText creditEdit;
        public View popView;
        public View itemRootView;
        public TextView debitText;
        public MySwipeMenuLayout2 swipeLayout;
        public View positionContentView;
        public View positionDeleteView;
        public View positionMenuView;
        public TextView creditText;
        public View menuView;
        public View deleteView;
        public CircleTextImage photoCircle;
        public TextView mtReportText;
        public TextView mtYimajiePercentText;
        public TextView mtXiageLeijjePercentText;
        public TextView mtBenyueLeijiePercentText;
        public TextView mtStateText;
        public View mtPopView;
        public TableLayout headerTable;
        public TableLayout detailTable;
        public TextView mtCheckedDataText;
        public TextView mtCheckedPercentText;
        public TextView mtJieshenText;
        public TextView mtXiashenText;
        public TextView mtYiqiancheText;
        public TextView mtTallyText;
        public View leftContentView;
        public View rightContentView;
        public RecyclerView leftRecycler;
        public CircleTextImage leftAvatar;
        public TextView resultLeftTitleText;
        public TextView resultLeftTipsText;
        public TextView resultLeftNameText;
        public RecyclerView rightRecycler;
        public CircleTextImage rightAvatar;
        public TextView resultRightTitleText;
        public TextView resultRightTipsText;
        public TextView resultRightNameText;
        public TextView resultLeftDateText;
        public TextView resultRightDateText;
        public View chaosongCloseView;
        public TextView chaosongNameText;
        public View chaosongLineView;
        public TextView bvEnclosureText;
        public RecyclerView bvRecycler;
        public TextView bvFontText;
        public TextView bvDateText;
        public TextView bvHezhunText;
        public TextView srPersonsText;
        public View srRootView;
        public TextView srMoneyText;
        public TextView srMonthText;
        public TextView srHandleStateText;
        public View messageSwipeView;
        public TextView clockLocText;
        public View messageContentView;
        public TextView clockRangeText;
        public View messageDeleteView;
        public TextView clockWorktimeText;
        public TextView childClockText;
        public View bgLine;
        public View conditionView;
        public View itemGroupView;
        public View itGroupView;
        public TextView signText;
        public ImageView addWayArrow;
        public TextView claimText;
        public TextView groupTitleText;
        public View bankDeleteView;
        public View containerView;
        public ImageView dtRightImage;
        public TextView mtCheckText;
        public TextView mtWarnText;
        public TextView mvClockRightText;
        public TextView hasaddedSubjectNameText;
        public View subjectLineView;
        public TextView hasaddedDebitText;
        public View debitLineView;
        public TextView hasaddedCreditText;
        public View creditLineView;
        public TextView balanceText;
        public View balanceLineView;
        public View dividerView;
        public TextView resultLeftPositionText;
        public TextView resultRightPositionText;
        public TextView resultLeftPayWayText;
        public View leftPayWayView;
        public TextView resultRightPayWayText;
        public View rightPayWayView;
        public View expandView;
        public TextView icStateText;
        public View icLineView;
        public TextView icDateText;
        public View icDateLineView;
        public TextView summaryText;
        public TextView amountText;
        public TextView dateText;
        public TextView statusText;
        public TextView typeText;
        public TextView remarkText;
        public TextView countText;
        public View noDataView;
        public TextView tipsText;
        public View tipsView;
        public TextView userNameText;
        public TextView phoneText;
        public TextView departmentText;
        public TextView jobText;
        public View topLineView;
        public View bottomLineView;
        public View moreView;
        public View loginOutView;
        public TextView nicknameText;
        public TextView accountText;
        public TextView loginStatusText;
        public CheckBox loginCheck;
        public ImageView statusImage;
        public TextView telNumberText;

        /**
         * Only the item view is handed to the superclass; every other field stays null until it is
         * assigned, so binding code must null-check the views that a given layout does not
         * contain.
         */
        public ItemHolder(View view) {
            super(view);
        }
    }
}
