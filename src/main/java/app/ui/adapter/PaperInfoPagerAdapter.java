/*
 * ViewPager adapter that shows one page per bill in one of three layouts: a display-only full
 * page, a scanned-invoice page, or an editable ordinary bill page. Each page gets its own voucher
 * list and ItemAdapter, which loadVouchers fills either from the shared vouchers list or through a
 * bill-info request handled by BillInfoCallback. Editing the amount or choosing a purpose goes
 * through modifyBill, and a success reloads that page's vouchers. Choosing a purpose first fetches
 * the purpose list (PurposeListCallback) and then opens showPurposePicker. The static helpers let
 * the separate callback, runnable and listener classes reach the private methods.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.custom.FullyLinearLayoutManager2;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import org.jetbrains.annotations.NotNull;

import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.dialog.SafeKeyboardHelper;
import app.util.menu.LoadingHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static app.salary.PiaoJuFragment.TAB_EXPENSE;

public class PaperInfoPagerAdapter extends PagerAdapter {
    /**
     * Root of the purpose picker popup; showPurposePicker inflates it anew on each call.
     */
    public InterceptTouchConstrainLayout purposePopupLayout;
    /**
     * One page per bill. getCount returns its size, so it must be non-null before the pager asks
     * for pages; deleteBill removes entries from it.
     */
    public List<Bill_> bills;
    /**
     * Used for HTTP calls, Glide, dialogs and runOnUiThread; several callbacks check it for null
     * before posting to the UI thread.
     */
    public Activity activity;
    /**
     * Handed to each page's VerticalScrollConstrainLayout in instantiateItem.
     */
    public AlertDialog dialog;
    /**
     * Taken from the container on each instantiateItem, so it stays null until the first page is
     * created.
     */
    public Context context;
    /**
     * Holds the delete confirmation dialog so that DeleteConfirmListener can dismiss it.
     */
    public AlertDialog progressDialog;
    /**
     * When true, pages hide their editing controls and make the amount field unfocusable; ordinary
     * bill pages also hide delete.
     */
    public boolean readOnly = false;
    /**
     * Created lazily in loadVouchers over the ll_bg layout of the first page that needs it, then
     * reused for every later page.
     */
    public LoadingHelper loadingView;
    /**
     * Wait popup shown while a delete request runs; both delete callbacks dismiss it on the UI
     * thread.
     */
    public PopupWindow loadingPopup;
    /**
     * Set through setDataChangedListener and may stay null; deleteBill checks before calling it.
     */
    public DataChangedListener dataChangedListener;
    /**
     * Selects the full layout for every page; only the constructor that takes it sets it.
     */
    public boolean fullMode;


    /**
     * Log tag, also read by BillInfoRunnable through getLogTag.
     */
    public String tag = "jyl_PaperInfoPagerAdapter";

    public boolean dirty = false;

    /**
     * Starts at -1 and is taken over by the first ordinary bill page that gets instantiated.
     * loadVouchers and showPurposePicker use it as the index into bills and skip it while it is
     * -1.
     */
    public int pendingPosition = -1;

    public boolean hasPending = false;

    /**
     * These static accessors give the callback, runnable and listener classes in this package one
     * entry point to the adapter's fields and private methods.
     */
    public static Activity getActivity(PaperInfoPagerAdapter adapter) {
        return adapter.activity;
    }

    public static Context getContext(PaperInfoPagerAdapter adapter) {
        return adapter.context;
    }

    public static String getLogTag(PaperInfoPagerAdapter adapter) {
        return adapter.tag;
    }

    public static int getLoadingMode(PaperInfoPagerAdapter adapter) {
        return adapter.loadingMode;
    }

    public static List<Voucher> getVouchers(PaperInfoPagerAdapter adapter) {
        return adapter.vouchers;
    }

    public static AlertDialog getProgressDialog(PaperInfoPagerAdapter adapter) {
        return adapter.progressDialog;
    }

    /**
     * Returns the dialog it stores, so the call can wrap the dialog-creating expression.
     */
    public static AlertDialog setProgressDialog(PaperInfoPagerAdapter adapter, AlertDialog progressDialog) {
        adapter.progressDialog = progressDialog;
        return progressDialog;
    }

    /**
     * dismissLoadingView posts to the activity's UI thread, so this may be called from an HTTP
     * callback thread, but the activity must be non-null.
     */
    public static void dismissLoadingFor(PaperInfoPagerAdapter adapter) {
        adapter.dismissLoadingView();
    }

    public static void requestDeleteBill(PaperInfoPagerAdapter adapter, int position) {
        adapter.deleteBill(position);
    }

    public static void loadVouchersFor(PaperInfoPagerAdapter adapter, View view, RecyclerView recyclerView,
                                       ItemAdapter itemAdapter, List vouchers, Bill_ bill) {
        adapter.loadVouchers(view, recyclerView, itemAdapter, vouchers, bill);
    }

    /**
     * Forwards to showPurposePicker, which opens the picker for the given page with the fetched
     * purposes.
     */
    public static void refreshVouchersFor(PaperInfoPagerAdapter adapter, View view, RecyclerView recyclerView,
                                          ItemAdapter itemAdapter, List vouchers,
                                          List<BillPurposeData_.BillPurposeDataList_> billPurposes) {
        adapter.showPurposePicker(view, recyclerView, itemAdapter, vouchers, billPurposes);
    }

    public static void bindInvoiceDetailsFor(PaperInfoPagerAdapter adapter, View view, Bill_ bill) {
        adapter.bindInvoiceDetails(view, bill);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * loadVouchers and showPurposePicker read bills at this index, so the position must lie inside
     * bills.
     */
    public void selectPosition(int position) {
        hasPending = true;
        pendingPosition = position;
        Log.d("frqqueposition-----", " " + position);
    }

    /**
     * Full-screen dialog holding purposePopupLayout. It is replaced each time the picker opens and
     * dismissed by the back, sure and child-tap handlers.
     */
    public AlertDialog purposeDialog;
    /**
     * Group list adapter of the current picker; both adapters wrap the same purpose list, and a
     * group tap moves the child adapter to that group.
     */
    public TaxClickAdapter groupPurposeAdapter;
    public TaxClickAdapter childPurposeAdapter;
    public RecyclerView childRecyclerView;
    /**
     * groupIndex and childIndex are the current row in the purpose picker.
     */
    public int groupIndex = 0;
    public int childIndex;
    public int lastIndex;
    /**
     * Purpose code of bills[pendingPosition] as text, which showPurposePicker reads to preselect
     * rows. The disabled branches of bindBillItem set it to empty.
     */
    public String purposeCode = "";
    /**
     * Id of the last purpose chosen in the picker, as text; both the sure and the child-tap
     * handlers write it.
     */
    public String selectedPurposeId;

    /**
     * Only the value 1 enables the loading view: loadVouchers shows it, and the bill-info path
     * closes it.
     */
    public int loadingMode = 0;

    public void setLoadingMode(int loadingMode) {
        this.loadingMode = loadingMode;
    }

    public void setDataChangedListener(DataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    /**
     * Shared voucher list. When it is non-null, every page copies it in loadVouchers instead of
     * sending its own request.
     */
    public List<Voucher> vouchers;

    /**
     * Replaces the data and starts a fresh keyboards list. Because getItemPosition returns
     * POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page.
     */
    public void updateData(List<Voucher> vouchers, List<Bill_> bills, boolean readOnly, Activity activity, AlertDialog
            alertDialog) {
        this.readOnly = readOnly;
        this.activity = activity;
        this.bills = bills;
        keyboards = new ArrayList<>();
        this.dialog = alertDialog;
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    /**
     * The four constructors differ in what they set: only this one sets the shared vouchers, only
     * the one that takes fullMode sets it, and readOnly stays false unless it is passed. Each one
     * starts an empty keyboards list.
     */
    public PaperInfoPagerAdapter(List<Voucher> vouchers, List<Bill_> bills, boolean readOnly, Activity activity,
                                 AlertDialog dialog) {
        this.readOnly = readOnly;
        this.activity = activity;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.dialog = dialog;
        this.vouchers = vouchers;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Called on the UI thread after a successful delete has removed the bill from bills.
     */
    public interface DataChangedListener {
        void onDataChanged();
    }

    public PaperInfoPagerAdapter(List<Bill_> bills, boolean readOnly, Activity activity, AlertDialog dialog) {
        this.readOnly = readOnly;
        this.activity = activity;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.dialog = dialog;
    }

    public PaperInfoPagerAdapter(List<Bill_> bills, Activity activity, boolean fullMode, AlertDialog dialog) {
        this.fullMode = fullMode;
        this.activity = activity;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.dialog = dialog;
    }

    public PaperInfoPagerAdapter(List<Bill_> bills, Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.dialog = dialog;
    }

    /**
     * The first inflate is always thrown away and replaced in each branch. Each page keeps its
     * position as its tag; delete and purpose selection read that tag as an index into bills.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Every bind method and every later click handler on a page uses this context.
        context = container.getContext();
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(context,
                R.layout.paper_info_item);
        Bill_ location = bills.get(position);
        Log.d("frqqueposition", " " + position);
        if (fullMode) {
            Log.d(tag, "paper_info_full_item");
            view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(context, R.layout.paper_info_full_item);
            view.setTag(position);
            bindFullItem(view, location);
        } else if (location.getIsScan() == 1) {
            Log.d(tag, "paper_info_zzs_item");
            view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(context, R.layout.paper_info_zzs_item_2);
            view.setTag(position);
            bindScanItem(view, location);
        } else {
            // 记录第一个普通票据页的位置
            if (pendingPosition == -1) {
                // Only the first ordinary page sets it. Scan and full pages, and later ordinary
                // pages, leave it unchanged, so it stays at that first index unless selectPosition
                // changes it.
                pendingPosition = position;
            }
            Log.d(tag, "paper_info_item");
            Log.d("frqData", "item");
            view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateView(context, R.layout.paper_info_item);
            view.setTag(position);
            Log.d("frqque", "333");
            bindBillItem(view, location, position);
        }
        // The page is attached first, and then the dialog and the paper_info_scroll view of
        // whichever layout was inflated are handed to it.
        container.addView(view);
        view.setAlertDialog(dialog);
        ScrollView scrollView = view.findViewById(R.id.paper_info_scroll);
        view.setContentScrollView(scrollView);
        // The view itself is the key object; isViewFromObject compares the two by identity.
        return view;
    }

    /**
     * One keyboard helper is added per non-full page, in the order pages are instantiated, and
     * destroyItem never removes entries. A page finds its own under its R.id.keyboardPlace tag.
     */
    public List<SafeKeyboardHelper> keyboards;

    /**
     * Binds a scanned-invoice page: the purpose text, the amount field on the custom keyboard, the
     * delete button and a page-local voucher list, then starts loadVouchers. The invoice detail
     * fields are filled later by BillInfoRunnable, and only when the bill-info request is made and
     * returns a bill with isScan 1.
     */
    private void bindScanItem(View view, Bill_ location) {
        TextView type = view.findViewById(R.id.paper_info_type);
        EditText num = view.findViewById(R.id.paper_info_num);
        View clear = view.findViewById(R.id.paper_info_clear);
        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);
        // Page-local list and adapter; the load, modify and purpose callbacks of this page all
        // receive these same instances.
        List<Voucher> vouchers = new ArrayList<>();
        ItemAdapter itemAdapter = new ItemAdapter(vouchers, 98);

        if (readOnly) {
            PopWindowUtils.hideChildView(view, R.id.paper_info_type_right);
            PopWindowUtils.hideView(clear);
            num.setFocusable(false);
            view.requestLayout();
        } else {
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // keyboards holds helpers for every page created so far, so any keyboard
                    // showing on any page is closed before the purpose request.
                    for (int i = 0; i < keyboards.size(); i++) {
                        if (keyboards.get(i) != null) {
                            if (keyboards.get(i).isKeyboardShowing(false)) {
                                keyboards.get(i).hideKeyboard();
                            }
                        }
                    }
                    fetchBillPurposes(recyclerView, itemAdapter, vouchers, view);
                }
            });
        }
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num.setText("");
            }
        });
        View back = view.findViewById(R.id.paper_info_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        View delete = view.findViewById(R.id.baoxiao_delete);
        delete.setOnClickListener(new DeleteClickListener(this, view));

        type.setText(location.getBillPurposeDesc());

        recyclerView.setAdapter(itemAdapter);

        LinearLayout keyboardPlace = view.findViewById(R.id.keyboardPlace);
        ScrollView scrollView = view.findViewById(R.id.paper_info_scroll);

        SafeKeyboardHelper safeKeyboardHelper;
        safeKeyboardHelper = new SafeKeyboardHelper(context,
                keyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, view, scrollView, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int keyCode) {
                if (keyCode == -6) {//点击完成按钮
                    Log.d(tag, "确定");
                    if (num.isFocused()) {
                        String amountText = num.getText().toString();
                        TextUtils.isEmpty(amountText);
                        // Sends the typed amount with the bill's current purpose; modifyBill
                        // substitutes the stored amount when the field is empty.
                        modifyBill(view, recyclerView, itemAdapter, vouchers, location);
                    }
                    // Closes the keyboard of every page, whether or not it is showing.
                    for (int i = 0; i < keyboards.size(); i++) {
                        keyboards.get(i).hideKeyboard();
                    }
                }
            }
        });
        // Registered in the shared list and under the page's keyboardPlace tag, so handlers can
        // reach either all helpers or this page's own.
        keyboards.add(safeKeyboardHelper);
        view.setTag(R.id.keyboardPlace, safeKeyboardHelper);
        safeKeyboardHelper.bindEditText(num);
        Log.d("frqcc", "2");

        // Vouchers load at bind time; BillModifySuccessRunnable loads them again after each
        // successful edit.
        loadVouchers(view, recyclerView, itemAdapter, vouchers, location);
    }

    /**
     * Fills the page-local vouchers list. A shared adapter-level list is copied into it when one
     * exists; otherwise the list is fetched by billId. When this.bills is not null, it also resets
     * purposeCode from bills[pendingPosition]; it skips that while pendingPosition is still -1.
     */
    private void loadVouchers(View view, RecyclerView recyclerView, ItemAdapter itemAdapter, List<Voucher> vouchers,
                              Bill_ location) {
        // Besides the checks named above, the reset also needs this bill to have a purpose
        // description.
        if (location.getBillPurposeDesc() != null && bills != null && pendingPosition >= 0) {
            purposeCode = "" + bills.get(pendingPosition).getBillPurpose();
        }
        Log.d("frqccc", "4");
        // Copying the shared list sends no request, so on this path there is no loading view and
        // no bindInvoiceDetails call.
        if (this.vouchers != null) {
            vouchers.clear();
            vouchers.addAll(this.vouchers);
            itemAdapter.notifyDataSetChanged();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("billId", location.getId());
            // The loading view attaches to the ll_bg layout of the first page that needs it. A
            // page without ll_bg shows none, but the request still goes out.
            if (loadingMode == 1) {
                RelativeLayout bgLayout = view.findViewById(R.id.ll_bg);
                if (bgLayout != null) {
                    if (loadingView == null) {
                        loadingView = new LoadingHelper(context, bgLayout);
                    }
                    if (!loadingView.isShowing()) {
                        loadingView.show();
                    }
                }
            }
            // BillInfoCallback receives this page's own list and item adapter, so the reply
            // refills only this page.
            HttpUtils.postJson(activity, map, "https://api.ledger.example/voucher/bill/v1/queryBillInfo",
                    new BillInfoCallback(this, view, location, recyclerView, vouchers, itemAdapter));
        }
    }

    /**
     * Only bindBillItem reads it, so it affects ordinary pages bound after the call.
     */
    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }

    public boolean hideDelete;

    /**
     * Binds a display-only page: the image with a tap that opens it large, the amount set dark in
     * a field that cannot take focus, the purpose text in both top and type views, and vouchers
     * unless getResult() is 10.
     */
    private void bindFullItem(View view, Bill_ bill) {
        TextView date = view.findViewById(R.id.paper_info_time);
        TextView place = view.findViewById(R.id.paper_info_top);
        place.setText(bill.getBillPurposeDesc());
        EditText num = view.findViewById(R.id.paper_info_num);
        TextView type = view.findViewById(R.id.paper_info_type);
        num.setFocusable(false);
        ImageView billImg = view.findViewById(R.id.paper_info_img);
            /*大图*/
        Glide.with(activity)
                .load(bill.getBillImg())
                .placeholder(R.drawable.paper_place_holer)
                .into(billImg);
        billImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(activity, BigImgActivity.class);
                intent.putExtra("img_url", bill.getBillImg());
                activity.startActivity(intent);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);
        List<Voucher> vouchers = new ArrayList<>();
        ItemAdapter itemAdapter = new ItemAdapter(vouchers, 98);

        recyclerView.setAdapter(itemAdapter);
        if (bill.getResult() == 10) {  // 非本公司发票
            recyclerView.setVisibility(View.GONE);
        } else {
                /*刷新vouchers*/
            Log.d("frqcc", "1");
            // Loads through the same path as the other pages, so the shared list or a bill-info
            // request fills it.
            loadVouchers(view, recyclerView, itemAdapter, vouchers, bill);
        }

        // getAmountInFiguers must be non-null here, because toString is called on it.
        TextViewUtils.setEditTextDark(num, bill.getAmountInFiguers().toString());
        type.setText(bill.getBillPurposeDesc());

    }

    /**
     * Fills the invoice fields of a scanned page from the bill in the bill-info reply. It reads
     * the first invoice detail line, so the detail list must be non-empty, and the check code must
     * be non-null.
     */
    private void bindInvoiceDetails(View view, Bill_ bill) {
        TextView buyer_t = view.findViewById(R.id.paper_buyer_t);
        TextView seller_t = view.findViewById(R.id.paper_seller_t);
        TextView date_t = view.findViewById(R.id.paper_date_t);
        TextView project_t = view.findViewById(R.id.paper_project_t);
        TextView item_t = view.findViewById(R.id.paper_category_t);
        TextView num_t = view.findViewById(R.id.paper_num_t);
        TextView code_t = view.findViewById(R.id.paper_code_t);
        TextView cost_t = view.findViewById(R.id.paper_info_num);
        buyer_t.setText(bill.getBuyer());
        seller_t.setText(bill.getSeller());
        date_t.setText(bill.getInvoiceTime());
        List<Bill_.BillInvoiceDetail> details = bill.getBillInvoiceDetailList();
        project_t.setText(details.get(0).getCommodityname());
        cost_t.setText(bill.getAmountInFiguers().toString());
        String checkCode = bill.getCheckCode();
        // 将得到的校验码每5位加一个空格
        int j = checkCode.length() / 5;
        String spaceCode = "";
        // Each whole group of five characters is appended and followed by a space. For example, a
        // 20-character code gives four groups, and the text ends in a space.
        for (int k = 0; k < j; k++) {
            spaceCode = spaceCode + checkCode.substring(k * 5, (k + 1) * 5) + " ";
        }
        Log.d(tag, "checkCode: " + checkCode);
        Log.d(tag, "spaceCode: " + spaceCode);
        code_t.setText(spaceCode);

        num_t.setText(bill.getInvoiceNumber());
        // 描述发票类型
        if (bill.getBillType() == 11) {
            item_t.setText("北京增值税(专用发票)");
        } else {
            item_t.setText("北京增值税(普通发票)");

        }

    }

    /**
     * Binds an ordinary bill page. Bills with getResult() 10 or getIsRepeat() 1 get the disabled
     * style, a fixed label and no voucher load; all others are editable and load vouchers. The
     * amount field uses the custom keyboard. Purpose selection is reached from the type text, from
     * the done key, or by focusing the amount while no purpose is shown.
     */
    private void bindBillItem(View view, Bill_ bill, int position) {
        Bill_ location = bill;
        EditText num = view.findViewById(R.id.paper_info_num);
        TextView type = view.findViewById(R.id.paper_info_type);
        LinearLayout clear = view.findViewById(R.id.paper_info_clear);
        ImageView arrow = view.findViewById(R.id.paper_info_type_right);
        ImageView billImg = view.findViewById(R.id.paper_info_img);
        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);
        List<Voucher> vouchers = new ArrayList<>();
        ItemAdapter itemAdapter = new ItemAdapter(vouchers, 98);

        recyclerView.setLayoutManager(new FullyLinearLayoutManager2(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num.setText("");
            }
        });
        view.requestFocus();
        View delete = view.findViewById(R.id.baoxiao_delete);
        delete.setOnClickListener(new DeleteClickListener(this, view));

        num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false in both cases leaves the default handling of the action in place
                // after the save request is sent.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    modifyBill(view, recyclerView, itemAdapter, vouchers, location);
                    return false;
                }
                return false;
            }
        });
        num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the amount while the type text is empty fetches purposes first, after
                // closing any keyboard that is showing.
                if (hasFocus && type.getText().toString().equals("")) {
                    for (int i = 0; i < keyboards.size(); i++) {
                        if (keyboards.get(i) != null) {
                            if (keyboards.get(i).isKeyboardShowing(false)) {
                                keyboards.get(i).hideKeyboard();
                            }
                        }
                    }
                    fetchBillPurposes(recyclerView, itemAdapter, vouchers, view);
                }

            }
        });

        View clearNum = view.findViewById(R.id.paper_info_clear_num);
        clearNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num.setText("");
            }
        });

        Object link = bill.getBillPurpose();

        recyclerView.setAdapter(itemAdapter);

        if (bill.getResult() == 10) {  // 非本公司发票
            applyDisabledStyle(view, context);

            // Disabled bills skip loadVouchers, so their voucher list stays empty and no bill-info
            // request is made.
            recyclerView.setVisibility(View.GONE);
            type.setText("非本公司票据");
            purposeCode = "";
            View tipsView = view.findViewById(R.id.tv_type_tips);
            tipsView.setVisibility(View.VISIBLE);
            num.setEnabled(false);
            type.setEnabled(false);
            clear.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        } else {
            if (bill.getIsRepeat() == 1) {
                applyDisabledStyle(view, context);
                type.setText("重复票据");
                purposeCode = "";
                num.setEnabled(false);
                type.setEnabled(false);
                clear.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
            } else {
                num.setEnabled(true);
                type.setEnabled(true);
                clear.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.VISIBLE);
                /*刷新vouchers*/
                Log.d("frqccc", "3");
                // Vouchers load before the description is set; an empty description leaves the
                // type text as inflated.
                loadVouchers(view, recyclerView, itemAdapter, vouchers, bill);
                String purposeDesc = bill.getBillPurposeDesc();
                Log.d("frqPurpose", bill.getBillPurpose() + " ");
                if (!TextUtils.isEmpty(purposeDesc)) {
                    type.setText(purposeDesc);
                }
            }
        }

        Log.d("frqImg", bill.getBillImg());
        Glide.with(context)
                .load(bill.getBillImg())
                .placeholder(R.drawable.paper_place_holer)
                .into(billImg);
        billImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the image screen through ActivityNavigator, while the full page calls
                // startActivity directly.
                Intent intent = new Intent(context, BigImgActivity.class);
                intent.putExtra("img_url", bill.getBillImg());
                ActivityNavigator.startIntentSlideIn(intent, activity);

            }
        });
        TextViewUtils.setEditTextDark(num, bill.getAmountInFiguers().toString());

        ScrollView scrollView = view.findViewById(R.id.paper_info_scroll);
        LinearLayout keyboardPlace = view.findViewById(R.id.keyboardPlace);

        // Here the page view itself is passed where the scan page passes its scroll view.
        SafeKeyboardHelper safeKeyboardHelper = new SafeKeyboardHelper(context, keyboardPlace,
                R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, view, view, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int keyCode) {
                if (keyCode == -6) {//点击完成按钮
                    Log.d(tag, "确定");
                    // With no purpose shown, the done key goes to purpose selection instead of
                    // saving the amount.
                    if (type.getText().toString().equals("")) {
                        for (int i = 0; i < keyboards.size(); i++) {
                            if (keyboards.get(i) != null) {
                                if (keyboards.get(i).isKeyboardShowing(false)) {
                                    keyboards.get(i).hideKeyboard();
                                }
                            }
                        }
                        fetchBillPurposes(recyclerView, itemAdapter, vouchers, view);
                    } else {
                        // Saves only when the amount field has focus, then closes the keyboard of
                        // every page.
                        if (num.isFocused()) {
                            String amountText = num.getText().toString();
                            TextUtils.isEmpty(amountText);
                            modifyBill(view, recyclerView, itemAdapter, vouchers, location);
                        }
                        for (int i = 0; i < keyboards.size(); i++) {
                            keyboards.get(i).hideKeyboard();
                        }
                        Log.d(tag, "safeKeyboardList: " + keyboards.size());
                        Log.d(tag, "getKey: " + (int) view.getTag());

                        if (TextUtils.isEmpty(type.getText())) {
                            fetchBillPurposes(recyclerView, itemAdapter, vouchers, view);
                        }
                    }
                }
            }
        });
        keyboards.add(safeKeyboardHelper);
        view.setTag(R.id.keyboardPlace, safeKeyboardHelper);
        safeKeyboardHelper.bindEditText(num);
        // Read-only pages hide delete, clear and the type arrow and block focus on the amount
        // field; the type tap handler is installed only on editable pages.
        if (readOnly) {
            View delete2 = view.findViewById(R.id.baoxiao_delete);
            delete2.setVisibility(View.GONE);
            view.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
            view.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
            num.setFocusable(false);
        } else {
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText editText = view.findViewById(R.id.paper_info_num);

                    // With an empty amount, tapping the type asks for the amount first, using this
                    // page's keyboard.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        editText.requestFocus();
                        Object keyboard = view.getTag(R.id.keyboardPlace);
                        if (keyboard instanceof SafeKeyboardHelper) {
                            ((SafeKeyboardHelper) keyboard).showKeyboard();
                        }
                    } else {
                        // With an amount present, a type tap closes any keyboard that is showing
                        // and fetches purposes.
                        for (int i = 0; i < keyboards.size(); i++) {
                            if (keyboards.get(i) != null) {
                                if (keyboards.get(i).isKeyboardShowing(false)) {
                                    keyboards.get(i).hideKeyboard();
                                }
                            }
                        }
                        fetchBillPurposes(recyclerView, itemAdapter, vouchers, view);
                    }


                }
            });
        }

        // Checked after readOnly, so either flag hides the delete button.
        if (hideDelete) {
            View delete2 = view.findViewById(R.id.baoxiao_delete);
            delete2.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the purpose text unclickable and red, hides the arrow and clear controls, and blocks
     * focus on the amount field; the callers also disable the fields.
     */
    private void applyDisabledStyle(View view, Context context) {
        view.findViewById(R.id.paper_info_type).setClickable(false);
        view.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        view.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
        view.findViewById(R.id.paper_info_num).setFocusable(false);

        TextView type = view.findViewById(R.id.paper_info_type);
        int textColor = context.getResources().getColor(R.color.text_red_E74B47);
        type.setTextColor(textColor);
    }

    /**
     * Requests the purpose list with no body fields. PurposeListCallback carries this page's view
     * and voucher objects so that the picker can act on this page.
     */
    private void fetchBillPurposes(RecyclerView recyclerView, ItemAdapter itemAdapter, List<Voucher> vouchers, View
            view) {
        HttpUtils.postFormWithToken(activity,
                null,
                "https://api.ledger.example/platform/bill-purpose/queryBillPurpose",
                new PurposeListCallback(this, view, recyclerView, itemAdapter, vouchers));
    }

    /**
     * Builds and shows a full-screen two-level picker of groups and their purposes over the
     * fetched list, and preselects rows from purposeCode. On a choice it writes the purpose id
     * into the page's bill and sends modifyBill.
     */
    private void showPurposePicker(View view, RecyclerView recyclerView, ItemAdapter itemAdapter, List<Voucher>
            vouchers, List<BillPurposeData_.BillPurposeDataList_> billPurposes) {
        // Preselection uses the bill at pendingPosition; a choice is written to the bill at this
        // page's tag.
        if (bills != null && pendingPosition >= 0) {
            purposeCode = "" + bills.get(pendingPosition).getBillPurpose();
        }
        purposePopupLayout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateView(activity, R.layout.pop_paper_userfor);
        TextView purpose = purposePopupLayout.findViewById(R.id.pop_tax_r_top);
        purpose.setText("选择票据用途");

        purposePopupLayout.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without acting when ClickThrottle2 reports that its delay has not
                // elapsed.
                if (!ClickThrottle2.isDelayElapsed()) {
                    return;
                }
                // groupIndex and childIndex keep the last values set by taps, by preselection or
                // by an earlier picker, and both must be valid indexes into this list.
                BillPurposeData_.BillPurpose_ pickedPurpose = billPurposes.get(groupIndex).getBillPurposeList().get(childIndex);
                TextView typeText = view.findViewById(R.id.paper_info_type);
                // Shown as name, a dash, then content; BillModifySuccessRunnable later copies this
                // text into the bill's description.
                typeText.setText(pickedPurpose.getPurposeName() + "-" + pickedPurpose.getPurposeContent());
                selectedPurposeId = pickedPurpose.getId() + "";
                // Like a child tap (below): the page's own bill, by its tag, takes the chosen id.
                Bill_ bill = bills.get((int) view.getTag());
                bill.setBillPurpose(pickedPurpose.getId());
                modifyBill(view, recyclerView, itemAdapter, vouchers, bill);
                purposeDialog.dismiss();
            }
        });
        purposePopupLayout.findViewById(R.id.pop_tax_r_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purposeDialog.dismiss();
            }
        });

        RecyclerView tax_title = purposePopupLayout.findViewById(R.id.pop_tax_r_title_r);
        groupPurposeAdapter = new TaxClickAdapter(billPurposes, 66, TAB_EXPENSE);
        // 设置点击事件监听器
        groupPurposeAdapter.setItemClickListener(new TaxClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Log.d(tag, "getClickPost: " + position);
                // 确保没有在计算布局
                if (!childRecyclerView.isComputingLayout()) {
                    // A tap during layout is ignored entirely, so groupIndex keeps its old value.
                    groupIndex = position;
                    // The child list follows the new group and its selection is cleared;
                    // childIndex returns to 0 to match.
                    childPurposeAdapter.setGroupPosition(position);
                    childPurposeAdapter.clearSelection();

                    groupPurposeAdapter.notifyDataSetChanged();

                    // 选择新的父项时，重置选中的子项
                    childIndex = 0;
                }
            }
        });

        tax_title.setAdapter(groupPurposeAdapter);
        childRecyclerView = purposePopupLayout.findViewById(R.id.pop_tax_r_item_r);
        childPurposeAdapter = new TaxClickAdapter(billPurposes, 77, TAB_EXPENSE);
        childPurposeAdapter.setChildClickListener(new TaxClickAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int childPosition, View childView) {
                // 处理子项点击事件
                childIndex = childPosition;

                BillPurposeData_.BillPurpose_ pickedPurpose = billPurposes.get(groupIndex).getBillPurposeList().get(childIndex);
                TextView typeText = view.findViewById(R.id.paper_info_type);

                typeText.setText(pickedPurpose.getPurposeName() + "-" + pickedPurpose.getPurposeContent());
                selectedPurposeId = pickedPurpose.getId() + "";

                // The bill is found through the page's tag, the index the page was created with.
                Bill_ bill = bills.get((int) view.getTag());
                bill.setBillPurpose(pickedPurpose.getId());
                Log.d("frqBill", pickedPurpose.getId() + " ");
                // The request is sent before the dialog closes, and the picker closes whatever the
                // request's result.
                modifyBill(view, recyclerView, itemAdapter, vouchers, bill);

                PopWindowUtils.dismissDialog(purposeDialog);

                EditText num = view.findViewById(R.id.paper_info_num);
                if (TextUtils.isEmpty(num.getText())) {
                    //开始输入金额
                    num.requestFocus();
                    Object keyboard = view.getTag(R.id.keyboardPlace);
                    if (keyboard instanceof SafeKeyboardHelper) {
                        ((SafeKeyboardHelper) keyboard).showKeyboard();
                    }

                }
            }
        });

        childRecyclerView.setAdapter(childPurposeAdapter);

        purposePopupLayout.requestFocus();
        // The dialog is kept in the field for the handlers above and is also handed to the layout
        // through setDialog.
        purposeDialog = PopWindowUtils.showFullScreenDialog(activity, purposePopupLayout, purposePopupLayout.findViewById
                (R.id.full_bg));
        purposePopupLayout.setDialog(purposeDialog);

        // Decodes purposeCode into preselected rows. The leading digits, 1-based, select the
        // group; the last two digits, 1-based with a leading 0 dropped, select the child. For
        // example, "305" gives group 2 and child 4; "1210" gives group 11 and child 9. Codes of
        // other lengths preselect nothing. Integer.valueOf throws on non-digits; the "null"
        // string made from a null purpose preselects nothing.
        if (purposeCode != null && !purposeCode.isEmpty() && !"null".equals(purposeCode)) {
            String first;
            String index;
            String second;
            if (purposeCode.length() == 3) {
                first = purposeCode.substring(0, 1);
                index = purposeCode.substring(1, 3);
                second = purposeCode.substring(1, 2);
                if (second.equals("0")) {
                    second = purposeCode.substring(2, 3);
                } else {
                    second = index;
                }
                groupPurposeAdapter.setClickedPosition(Integer.valueOf(first) - 1);

                childPurposeAdapter.setClickedPosition(Integer.valueOf(first) - 1);
                childPurposeAdapter.setGroupPosition(Integer.valueOf(first) - 1);
                childPurposeAdapter.setSelectedChildPosition(Integer.valueOf(second) - 1);
                groupIndex = Integer.valueOf(first) - 1;
                childIndex = Integer.valueOf(second) - 1;
            } else if (purposeCode.length() == 4) {
                first = purposeCode.substring(0, 2);
                index = purposeCode.substring(2, 4);
                second = purposeCode.substring(2, 3);
                if (second.equals("0")) {
                    second = purposeCode.substring(3, 4);
                } else {
                    second = index;
                }
                groupPurposeAdapter.setClickedPosition(Integer.valueOf(first) - 1);

                childPurposeAdapter.setClickedPosition(Integer.valueOf(first) - 1);
                childPurposeAdapter.setGroupPosition(Integer.valueOf(first) - 1);
                childPurposeAdapter.setSelectedChildPosition(Integer.valueOf(second) - 1);
                groupIndex = Integer.valueOf(first) - 1;
                childIndex = Integer.valueOf(second) - 1;
            }
            // Both lists are redrawn so that the preselected rows show.
            groupPurposeAdapter.notifyDataSetChanged();
            childPurposeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends the page's amount and the bill's purpose to the modify endpoint. BillModifyCallback
     * handles the reply, and a success updates the bill and reloads the page's vouchers.
     */
    private void modifyBill(View view, RecyclerView recyclerView, ItemAdapter itemAdapter, List<Voucher> vouchers,
                            Bill_ bill) {
        EditText num = view.findViewById(R.id.paper_info_num);
        String amountText = num.getText().toString();
        if (TextUtils.isEmpty(amountText)) {
            // For example, a blank field on a bill of 12.50 sends "12.50".
            amountText = "" + bill.getAmountInFiguers();
        }
        //保存金额 (需要上传服务器)
        Map<String, Object> smap = new HashMap<>();
        smap.put("userId", UserPrefs.getUserId(activity));
        smap.put("billAmt", amountText);
        smap.put("billId", bill.getId());
        // Concatenating with an empty string sends a null purpose as the text "null".
        smap.put("billPurpose", bill.getBillPurpose() + "");
        smap.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        HttpUtils.postJsonLogin(activity, smap, "https://api.ledger.example/voucher/bill/v1/modifyBill",
                "application/json; charset=utf-8", new
                        BillModifyCallback(this, bill, amountText, view, recyclerView, itemAdapter, vouchers));

    }

    /**
     * Posts to the UI thread, so HTTP callback threads can call it; activity must be non-null.
     */
    private void dismissLoadingView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadingView is still null when no page has shown it, as happens with the shared
                // voucher list or a page without ll_bg.
                if (loadingView != null) {
                    loadingView.dismiss();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((View) object));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // which updateData depends on to rebind new data.
        return POSITION_NONE;
    }

    /**
     * Deletes the bill at a page position on the server; after a code-0 reply it removes the bill
     * from bills and notifies dataChangedListener.
     */
    private void deleteBill(int position) {
        //发送删除发票的请求
        if (bills.size() <= position) {
            PopWindowUtils.showServerErrorToast(activity);
            return;
        }
        // Stored in a field so that both callbacks can close it on the UI thread.
        loadingPopup = PopWindowUtils.showWaitWindow(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserPrefs.getUserId(activity));
        map.put("billId", bills.get(position).getId());
        map.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        HttpUtils.postJsonLogin(activity, map, "https://api.ledger.example/voucher/bill/v1/deleteBill",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopupChecked(loadingPopup);
                                PopWindowUtils.showServerErrorToast(activity);
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // The body is parsed on the callback thread before the switch to the UI
                        // thread.
                        final Result_
                                result = new HttpUtils<Result_>().parseResponseAuth(response, Result_
                                .class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopupChecked(loadingPopup);

                                if (result != null && result.getCode() == 0) {
                                    PopWindowUtils.showShortToast(activity, "删除成功");
                                    // position is the index captured when the request began; bills
                                    // changes only here, after a code-0 result.
                                    bills.remove(position);
                                    if (dataChangedListener != null) {
                                        dataChangedListener.onDataChanged();
                                    }
                                } else {
                                    PopWindowUtils.showServerErrorToast(activity);
                                }
                            }
                        });
                    }
                });
    }

}
