package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.MySwipeMenuLayout2;
import com.zenvevia.jizhang.jizhang.utils_.NineGridImageView;

import app.util.AppPrefs;
import app.util.HttpUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        CompoundButton.OnCheckedChangeListener,
        View.OnLongClickListener {
    public String logTag = "RecyclerAdapter_dev";
    /**
     * Items have no fixed type; each mode expects its own element class, and casting the wrong one
     * fails at bind time.
     */
    public List<?> items;
    public List<QuerySubsidy_.Subsidy> subsidies;
    public Context context;
    public Activity activity;
    /**
     * itemCount is kept apart from items, so it can differ from items.size(); binding must not
     * index past the list.
     */
    public int itemCount, mode, headerCount;
    public TextView titleView2;
    /**
     * Holds the view that last had focus, so an edit can be committed when focus moves elsewhere.
     */
    public View focusView;
    // 是否可用
    public boolean enabled = true;

    /**
     * This is the only constructor that sets headerCount; the others leave it at 0, so header
     * offsets apply only to adapters built here.
     */
    public ItemAdapter(List<?> items, int itemCount, int mode, int headerCount) {
        this.items = items;
        this.itemCount = itemCount;
        this.mode = mode;
        this.headerCount = headerCount;
        Log.d(logTag, "table_type:" + mode);
    }

    /**
     * mode defaults to 0 in every other constructor, so code that branches on mode treats those
     * adapters as mode 0.
     */
    public ItemAdapter(List<?> items, int itemCount, int mode) {
        this.items = items;
        this.itemCount = itemCount;
        this.mode = mode;
    }

    /**
     * enabled is true unless this constructor is used, so a read-only list must be built through
     * it.
     */
    public ItemAdapter(List<?> items, int itemCount, boolean enabled) {
        this.items = items;
        this.itemCount = itemCount;
        this.enabled = enabled;
    }

    /**
     * activity is only set here; context is not set by any constructor, so callers must assign it
     * before anything needs it.
     */
    public ItemAdapter(List<?> items, int itemCount, Activity activity) {
        this.activity = activity;
        this.items = items;
        this.itemCount = itemCount;
    }

    // 取消补贴
    private void cancelSubsidy(int pos, QuerySubsidy_.SubsidyCompany sc) {
        // A subsidy with no user id cannot be cancelled on the server, so the call is skipped and
        // the checkbox state is left as it was.
        String userId = sc.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Log.d(logTag, sc.getSubsidyName() + "cancelSubsidy: salaryStaffId is null");
            return;
        }
        // The body is sent as JSON with exactly these three keys; the subsidy's own id is sent as
        // the enterprise-side subsidy id.
        Map map = new HashMap<>();
        // The enterprise id comes from saved preferences through context, so context must be set
        // before this runs, since none of the constructors set it.
        map.put("enterpriseId", AppPrefs.getEnterpriseId(context));
        map.put("userId", userId);
        map.put("subsidyIdEnterprise", sc.getId());
        // The request is asynchronous; the subsidy is only unchecked after the server answers with
        // code 0, never optimistically before the call.
        HttpUtils.postJson(context, map, "https://api.bookkeeping.example/usermanager/employee-buzhubutie/cancelSubsidy",
                new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ r = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                // Any non-zero code leaves the subsidy checked and fires no callback, so the UI
                // keeps showing it as granted.
                if (r.getCode() == 0) {
                    Log.d(ItemAdapter.getLogTag(ItemAdapter.this), "取消补贴成功");
                    // The checked flag is changed on the shared SubsidyCompany object, so any list
                    // that holds the same object sees the change on its next bind.
                    sc.setChecked(false);
                    // The listener is optional; with none registered the flag still changes but
                    // nothing asks the list to redraw.
                    if (ItemAdapter.getActionListener(ItemAdapter.this) != null) {
                        // A null view is passed because the callback runs after the network reply
                        // and the row may have been recycled by then; only the position is
                        // reliable.
                        ItemAdapter.getActionListener(ItemAdapter.this).onItemSelected(null, pos);
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so holders are never shared between positions
        // and onCreateViewHolder receives the position as the view type.
        return position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    }


    /**
     * Fired for adapter-wide actions that concern no single row.
     */
    public interface OnActionListener {
        void onAction();
    }

    public interface OnItemClickListener {
        void onItemClick2(View convertView, int position);
    }

    /**
     * Used by cancelSubsidy with a null view, so implementers must not rely on view being
     * non-null.
     */
    public interface OnItemActionListener {
        void onItemSelected(View view, int position);
    }

    /**
     * viewId tells which control in the row changed, since one listener serves every checkbox.
     */
    public interface OnItemCheckedListener {
        void onCheckChanged(boolean isChecked, int viewId, View view1);
    }

    public interface ItemLongPressListener {
        void onItemClick(View view, int position);
    }


    /**
     * Gets the id of the view that was long-pressed, not the adapter position.
     */
    public interface OnItemLongClickListener {
        void onPositionClick(int viewId, View view);
    }

    /**
     * Passes the tag's text instead of a position, so the receiver must match on the text.
     */
    public interface OnTagClickListener {
        void onTextItemClick(View convertView, String tagTxt);
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(boolean isChecked, int id);
    }

    /**
     * Gets the changed table row data together with its adapter position.
     */
    public interface OnTableInfoClickListener {
        void onTableInfoChanged(QueryCreateTableData_.TableInfo_ tableInfo2, int position);
    }

    /**
     * One holder type carries fields for every layout mode; a given layout fills only the subset
     * it needs, and the rest stay null.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public View view1;
        public View view2;
        public View view3;
        public RecyclerView recyclerView1;
        public RecyclerView recyclerView2;
        public TextView textView1;
        public TextView textView2;
        public View view4;
        public View view5;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
        public TextView textView6;
        public TextView textView7;
        public TextView textView8;
        public ImageView imageView1;
        public View view6;
        public CircleTextImage circleImage1;
        public TextView textView9;
        public TextView textView10;
        public TextView textView11;
        public TextView textView12;
        public TextView textView13;
        public TextView textView14;
        public TextView textView15;
        public View view7;
        public ImageView imageView2;
        public ImageView imageView3;
        public CheckBox checkBox1;
        public TextView textView16;
        public ImageView imageView4;
        public View view8;
        public CheckBox checkBox2;
        public TextView textView17;
        public TextView textView18;
        public View view9;
        public ConstraintLayout constraintLayout1;
        public TextView textView19;
        public TextView textView20;
        public TextView textView21;
        public TextView textView22;
        public TextView textView23;
        public TextView textView24;
        public TextView textView25;
        public TableRow tableRow;
        public TextView textView26;
        public TextView textView27;
        public TextView textView28;
        public TextView textView29;
        public TextView textView30;
        public TextView textView31;
        public View view10;
        public CheckBox checkBox3;
        public TextView textView32;
        public TextView textView33;
        public TextView textView34;
        public View view11;
        public ImageView imageView5;
        public RecyclerView recyclerView3;
        public TextView textView35;
        public TextView textView36;
        public TextView textView37;
        public View view12;
        public TextView textView38;
        public TextView textView39;
        public TextView textView40;
        public TextView textView41;
        public TextView textView42;
        public View view13;
        public TextView textView43;
        public TextView textView44;
        public View view14;
        public CheckBox checkBox4;
        public EditText editText1;
        public EditText editText2;
        public TextView textView45;
        public TextView textView46;
        public TextView textView47;
        public EditText editText3;
        public EditText editText4;
        public View view15;
        public TextView textView48;
        public TextView textView49;
        public TextView textView50;
        public TextView textView51;
        public TextView textView52;
        public TextView textView53;
        public TextView textView54;
        public RadioButton radioButton1;
        public RadioButton radioButton2;
        public ConstraintLayout constraintLayout2;
        public ConstraintLayout constraintLayout3;
        public LinearLayout linearLayout1;
        public LinearLayout linearLayout2;
        public View view16;
        public View view17;
        public EditText editText5;
        public EditText editText6;
        public View view18;
        public View view19;
        public TextView textView55;
        public ImageView imageView6;
        public View view20;
        public TextView textView56;
        public TextView textView57;
        public CheckBox checkBox5;
        public TextView textView58;
        public TextView textView59;
        public MySwipeMenuLayout2 swipeMenuLayout;
        public View view21;
        public View view22;
        public View view23;
        public TextView textView60;
        public TextView textView61;
        public TextView textView62;
        public TextView textView63;
        public View view24;
        public View view25;
        public NineGridImageView nineGridView;
        public CircleTextImage circleImage2;
        public TextView textView64;
        public TextView textView65;
        public TextView textView66;
        public TextView textView67;
        public TextView textView68;
        public View view26;
        public TextView textView69;
        public TableLayout tableLayout1;
        public TableLayout tableLayout2;
        public TextView textView70;
        public TextView textView71;
        public TextView textView72;
        public TextView textView73;
        public TextView textView74;
        public TextView textView75;
        public View view27;
        public View view28;
        public RecyclerView recyclerView4;
        public View view29;
        public CircleTextImage circleImage3;
        public TextView textView76;
        public TextView textView77;
        public TextView textView78;
        public RecyclerView recyclerView5;
        public View view30;
        public CircleTextImage circleImage4;
        public TextView textView79;
        public TextView textView80;
        public TextView textView81;
        public TextView textView82;
        public TextView textView83;
        public TextView textView84;
        public TextView textView85;
        public TextView textView86;
        public TextView textView87;
        public View view31;
        public TextView textView88;
        public ImageView imageView7;
        public View view32;
        public TextView textView89;
        public RecyclerView recyclerView6;
        public TextView textView90;
        public TextView textView91;
        public TextView textView92;
        public TextView textView93;
        public TextView textView94;
        public TextView textView95;
        public TextView textView96;
        public ImageView imageView8;
        public TextView textView97;
        public TextView textView98;
        public TextView textView99;
        public TextView textView100;
        public View view33;
        public View view34;
        public TextView textView101;
        public TextView textView102;
        public TextView textView103;
        public View view35;
        public TextView textView104;
        public View view36;
        public TextView textView105;
        public View view37;
        public View view38;
        public TextView textView106;
        public TextView textView107;
        public TextView textView108;
        public TextView textView109;
        public View view39;
        public View view40;
        public View view41;
        public View view42;
        public TextView textView110;
        public ImageView imageView9;
        public TextView textView111;
        public TextView textView112;
        public ImageView imageView10;
        public TextView textView113;
        public TextView textView114;
        public TextView textView115;
        public TextView textView116;
        public View view43;
        public View view44;
        public ImageView imageView11;
        public TextView textView117;
        public TextView textView118;
        public TextView textView119;
        public TextView textView120;
        public View view45;
        public TextView textView121;
        public View view46;
        public TextView textView122;
        public View view47;
        public TextView textView123;
        public View view48;
        public View view49;
        public TextView textView124;
        public TextView textView125;
        public TextView textView126;
        public TextView textView127;
        public TextView textView128;
        public TextView textView129;
        public View view50;
        public TextView textView130;
        public View view51;
        public View view52;
        public TextView textView131;
        public TextView textView132;
        public View view53;
        public TextView textView133;
        public View view54;
        public TextView textView134;
        public TextView textView135;
        public TextView textView136;
        public TextView textView137;
        public TextView textView138;
        public TextView textView139;
        public CheckBox checkBox6;
        public View view55;
        public TextView textView140;
        public TextView textView141;
        public TextView textView142;
        public TextView textView143;
        public View view56;
        public View view57;
        public View view58;
        public TextView textView144;
        public TextView textView145;
        public View view59;
        public ImageView imageView12;
        public TextView textView146;
        public View view60;
        public TextView textView147;
        public TextView textView148;
        public TextView textView149;
        public TextView textView150;
        public View view61;
        public View view62;
        public View view63;
        public View view64;
        public TextView textView151;
        public TextView textView152;
        public TextView textView153;
        public CheckBox checkBox7;
        public ImageView imageView13;
        public TextView textView154;

        /**
         * The constructor binds no fields; they are assigned after inflation for the mode in use,
         * so reading one a layout lacks gives null.
         */
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
