/*
 * Shows one swipeable page per bill and picks one of three layouts for it: a display-only full
 * layout, an editable invoice layout for scanned bills, or a default layout with amount entry,
 * purpose choice and deletion. Each page loads its enterprise bill detail and voucher list from
 * the server. Edits to the amount or purpose are posted as a modify request, and a successful save
 * reloads that detail. OkHttp callbacks hand every result to the activity's UI thread before
 * touching views. Pages share the keyboard list, the purpose picker's group and child indices, and
 * the context captured in instantiateItem, which must run before any binder or request uses it.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.bean_.BillInfoData_;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import com.bumptech.glide.Glide;

import app.salary.PiaoJuFragment;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.dialog.SafeKeyboardHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PaperInfoPagerAdapter2 extends PagerAdapter {
    /**
     * Held by reference, not copied, so the removal in deleteBill also changes the caller's list.
     * getCount reads its size, and each page finds its bill through the position stored in the
     * page's tag.
     */
    public List<Bill_> bills;
    /**
     * When true, every page uses the display-only full layout, whether or not the bill was
     * scanned.
     */
    public boolean fullMode;
    public Activity activity;
    /**
     * On the editable and default layouts this hides the purpose arrow and clear controls and
     * makes the amount unfocusable. The full layout does not read it.
     */
    public boolean readOnly;
    /**
     * Collects the keyboard built for each editable or default page so that any page can hide all
     * of them. It is replaced only in the constructors and in refresh.
     */
    public List<SafeKeyboardHelper> keyboards;
    /**
     * Passed to each page view through setAlertDialog after the page is added to the container.
     */
    public AlertDialog alertDialog;
    /**
     * When non-null, these vouchers are shown on every page, and the server's vouchers from the
     * detail query are not copied into the page list.
     */
    public List<Voucher> vouchers;
    public InterceptTouchConstrainLayout purposePopup;
    /**
     * Index of the purpose group, and of the child within that group, that the picker currently
     * points at. They are shared by all pages and read by the picker's confirm button.
     */
    public int groupIndex = 0, itemIndex;
    public TaxClickAdapter purposeGroupAdapter, purposeItemAdapter;
    public PopupWindow loadingPopup;
    public RecyclerView purposeItemList;//记录右边的recyclrview
    public AlertDialog purposeDialog, deleteConfirmDialog;
    /**
     * selectedPurposeId holds the id of the last picked purpose as text. purposeCode holds a
     * bill's purpose number as text, or an empty string when no preselection applies.
     */
    public String selectedPurposeId, purposeCode = "";
    /**
     * Written together with positionSelected by selectPosition.
     */
    public int clickedPosition;
    public boolean positionSelected = false;

    /**
     * Told after a successful delete so the owner can react to the shorter bill list.
     */
    public OnBillChangedListener changeListener;
    public int billIndex;
    /**
     * Taken from the container in each instantiateItem call and used by the binders,
     * lockBillFields and the enterprise bill query, so it is null until the first page is created.
     */
    public Context context;
    public String logTag = "kvp_PaperInfoPagerAdapter";

    // 删除前的确认
    private class DeleteBillClickListener implements View.OnClickListener {
        private final View view;

        /**
         * The page view is kept so its position tag can be read once deletion is confirmed.
         */
        public DeleteBillClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The confirmation dialog is kept in deleteConfirmDialog so the confirm click can dismiss it
            // before deleting.
            deleteConfirmDialog = PopWindowUtils.showSureDialog(context, "是否删除票据", new ConfirmDeleteClickListener(this));
        }
    }

    // 点击确认后删除
    private class ConfirmDeleteClickListener implements View.OnClickListener {
        private final DeleteBillClickListener deleteListener;

        public ConfirmDeleteClickListener(DeleteBillClickListener deleteListener) {
            this.deleteListener = deleteListener;
        }

        @Override
        public void onClick(View v) {
            PopWindowUtils.dismissAlertDialog(deleteConfirmDialog);
            // Reads the page's position tag, which instantiateItem sets before binding, to choose
            // the bill to delete.
            deleteBill(((Integer) deleteListener.view.getTag()).intValue());
        }
    }

    /**
     * Each constructor sets the activity, bill list and dialog, and creates a new keyboard list.
     * They differ only in which of fullMode, readOnly and vouchers they also set; the others keep
     * their defaults.
     */
    public PaperInfoPagerAdapter2(List<Bill_> bills, Activity act, AlertDialog alertDialog) {
        this.activity = act;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.alertDialog = alertDialog;
    }

    public void setChangeListener(OnBillChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    public PaperInfoPagerAdapter2(List<Bill_> bills, Activity act, boolean fullMode, AlertDialog alertDialog) {
        this.fullMode = fullMode;
        this.activity = act;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.alertDialog = alertDialog;
    }

    public PaperInfoPagerAdapter2(List<Bill_> bills, boolean readOnly, Activity act, AlertDialog alertDialog) {
        this.readOnly = readOnly;
        this.activity = act;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.alertDialog = alertDialog;
    }

    /**
     * Vouchers given here take precedence over each bill's server vouchers, as loadEnterpriseBill
     * and BillInfoRunnable show.
     */
    public PaperInfoPagerAdapter2(List<Voucher> vouchers, List<Bill_> bills, boolean readOnly, Activity act, AlertDialog alertDialog) {
        this.readOnly = readOnly;
        this.activity = act;
        this.bills = bills;
        this.keyboards = new ArrayList<>();
        this.alertDialog = alertDialog;
        this.vouchers = vouchers;
    }

    /**
     * Replaces the data and keyboard list and calls notifyDataSetChanged. Because getItemPosition
     * returns POSITION_NONE, the pager then destroys and rebuilds every page, and each rebuilt
     * page adds a fresh keyboard.
     */
    public void refresh(List<Voucher> vouchers, List<Bill_> bills, boolean readOnly, Activity act, AlertDialog alertDialog) {
        this.readOnly = readOnly;
        this.activity = act;
        this.bills = bills;
        keyboards = new ArrayList<>();
        this.alertDialog = alertDialog;
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Records a position and marks that one was chosen.
     */
    public void selectPosition(int pos) {
        positionSelected = true;
        clickedPosition = pos;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Captured first, because the binders and the network requests they start read this field.
        context = container.getContext();
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(context, R.layout.paper_info_item);
        Bill_ bill = bills.get(position);
        // Layout choice: fullMode wins; otherwise a bill whose isScan is 1 gets the editable
        // invoice layout, and every other bill gets the default layout. Each branch inflates its
        // own layout in place of the first one.
        if (fullMode) {
            Log.d(logTag, "paper_info_full_item");
            view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(context, R.layout.paper_info_full_item);
            // The position tag must be set before binding. Listeners wired by the binders read it
            // to find the bill, and DeleteBillClickListener reads it for the delete index.
            view.setTag(position);
            this.bindFullItem(view, bill);
        } else if (bill.getIsScan() == 1) {
            Log.d(logTag, "paper_info_zzs_item");
            view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(context, R.layout.paper_info_zzs_item_2);
            view.setTag(position);
            this.bindEditableItem(view, bill);
        } else {
            Log.d(logTag, "paper_info_item");
            Log.d("wztData", "item");
            view = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(context, R.layout.paper_info_item);
            view.setTag(position);
            Log.d("wztque", "333");

            this.bindItem(view, bill, position);
        }

        // The returned view is the key object that isViewFromObject compares by identity.
        container.addView(view);
        view.setAlertDialog(alertDialog);
        view.setContentScrollView((ScrollView) view.findViewById(R.id.paper_info_scroll));
        return view;
    }

    // ================= 查询发票用途列表并弹出 =================
    private void queryBillPurposes(RecyclerView recyclerView, ItemAdapter itemAdapter,
                                   List<Voucher> list, View view) {
        // Posts the purpose query with no form fields. BillPurposeCallback hands the result to the
        // UI thread, which opens the picker on success or shows an error toast.
        HttpUtils.postFormWithToken(activity, null, "https://api.ledger.example/platform/bill-purpose/queryBillPurpose",
                new BillPurposeCallback(this, view, recyclerView, itemAdapter, list));
    }

    /**
     * Builds the two-column purpose picker as a full-screen dialog: the left list holds groups and
     * the right list holds the children of the selected group. A pick writes the purpose id into
     * the page's bill, shows its name and content in the type view, and saves the bill at once.
     */
    private void showPurposePicker(View view, RecyclerView recyclerView, ItemAdapter itemAdapter,
                                   List<Voucher> list, List<BillPurposeData_.BillPurposeDataList_> purposeGroups) {
        purposePopup = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.pop_paper_userfor);


        ((TextView) purposePopup.findViewById(R.id.pop_tax_r_top)).setText("选择票据用途");

        purposePopup.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm taps are ignored until the click throttle's delay has passed.
                if (!ClickThrottle2.isDelayElapsed())
                    return;
                // Uses the shared groupIndex and itemIndex. After a group tap itemIndex is reset
                // to 0, so confirming without a child tap picks that group's first purpose.
                BillPurposeData_.BillPurpose_ billPurpose = purposeGroups.get(groupIndex)
                        .getBillPurposeList().get(itemIndex);
                ((TextView) view.findViewById(R.id.paper_info_type))
                        .setText(billPurpose.getPurposeName() + "-" + billPurpose.getPurposeContent());
                selectedPurposeId = "" + billPurpose.getId();
                Bill_ pickedBill = bills.get(((Integer) view.getTag()).intValue());
                pickedBill.setBillPurpose(billPurpose.getId());
                // Saves at once with whatever amount is currently in the page's field.
                PaperInfoPagerAdapter2.this.callSaveBill(view, recyclerView, itemAdapter, list,
                        pickedBill);
                purposeDialog.dismiss();
            }
        });

        purposePopup.findViewById(R.id.pop_tax_r_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purposeDialog.dismiss();
            }
        });

        RecyclerView groupRecycler = purposePopup.findViewById(R.id.pop_tax_r_title_r);
        // The same group data backs both columns; only the integer argument differs between the
        // group adapter and the item adapter.
        purposeGroupAdapter = new TaxClickAdapter(purposeGroups, 66, PiaoJuFragment.TAB_EXPENSE);

        purposeGroupAdapter.setItemClickListener(new TaxClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                Log.d(logTag, "getClickPost: " + pos);
                // RecyclerView does not allow adapter changes while it computes layout, so a group
                // tap during a layout pass is dropped and changes no state.
                if (!purposeItemList.isComputingLayout()) {
                    groupIndex = pos;
                    purposeItemAdapter.setGroupPosition(pos);
                    purposeItemAdapter.clearSelection();
                    purposeGroupAdapter.notifyDataSetChanged();
                    itemIndex = 0;
                }
            }
        });

        groupRecycler.setAdapter(purposeGroupAdapter);

        purposeItemList = purposePopup.findViewById(R.id.pop_tax_r_item_r);
        purposeItemAdapter = new TaxClickAdapter(purposeGroups, 77, PiaoJuFragment.TAB_EXPENSE);
        purposeItemAdapter.setChildClickListener(new TaxClickAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int pos, View childView) {
                itemIndex = pos;
                BillPurposeData_.BillPurpose_ billPurpose = purposeGroups.get(groupIndex)
                        .getBillPurposeList().get(itemIndex);
                ((TextView) view.findViewById(R.id.paper_info_type))
                        .setText(billPurpose.getPurposeName() + "-" + billPurpose.getPurposeContent());
                selectedPurposeId = "" + billPurpose.getId();
                // The page's tag holds its adapter position, which selects the bill; below, the
                // page's own keyboard is read from a keyed tag on the page.
                Bill_ bill = bills.get(((Integer) view.getTag()).intValue());
                bill.setBillPurpose(billPurpose.getId());
                Log.d("wztBill", billPurpose.getId() + " ");
                PaperInfoPagerAdapter2.this.callSaveBill(view, recyclerView, itemAdapter, list, bill);
                // The picker is dismissed before the code decides whether to prompt for the
                // amount.
                PopWindowUtils.dismissDialog(purposeDialog);

                EditText editText = view.findViewById(R.id.paper_info_num);
                // If no amount has been typed yet, the field is focused and this page's keyboard
                // is shown so the user can enter the amount next. The binder stored that keyboard
                // under the keyboardPlace tag.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.requestFocus();
                    ((SafeKeyboardHelper) view.getTag(R.id.keyboardPlace)).showKeyboard();
                }
            }
        });

        purposeItemList.setAdapter(purposeItemAdapter);
        purposePopup.requestFocus();
        // The confirm, back and child listeners above all use purposeDialog, and they can only
        // fire after this assignment.
        purposeDialog = PopWindowUtils.showFullScreenDialog(activity, purposePopup, purposePopup.findViewById(R.id.full_bg));
        purposePopup.setDialog(purposeDialog);
        Bill_ shownBill = bills.get(((Integer) view.getTag()).intValue());
        // The preselection code is empty for bills with result 10, repeat bills, or bills without
        // a purpose description; otherwise it is the bill's purpose number as text. It is
        // recomputed here from this page's bill, so a value left by bindItem for another page does
        // not matter.
        purposeCode = (shownBill.getResult() == 10 || shownBill.getIsRepeat() == 1
                || TextUtils.isEmpty(shownBill.getBillPurposeDesc())) ? "" : "" + shownBill.getBillPurpose();

        if (!purposeCode.isEmpty()) {
            // A 3-digit code is one group digit plus two child digits, and a 4-digit code is two
            // of each; both are 1-based. For 305 the group is "3" and the child is "05", trimmed
            // to "5", giving groupIndex 2 and itemIndex 4. For 1012 the group is "10" and the
            // child "12", giving 9 and 11. Other lengths preselect nothing and leave both indices
            // as they were.
            if (purposeCode.length() == 3) {
                String groupDigits = purposeCode.substring(0, 1);
                String childDigits = purposeCode.substring(1, 3);
                if (purposeCode.substring(1, 2).equals("0"))
                    childDigits = purposeCode.substring(2, 3);
                purposeGroupAdapter.setClickedPosition(Integer.valueOf(groupDigits).intValue() - 1);
                // The item adapter also needs the group, so that its column lists that group's
                // children.
                purposeItemAdapter.setClickedPosition(Integer.valueOf(groupDigits).intValue() - 1);
                purposeItemAdapter.setGroupPosition(Integer.valueOf(groupDigits).intValue() - 1);
                purposeItemAdapter.setSelectedChildPosition(Integer.valueOf(childDigits).intValue() - 1);
                groupIndex = Integer.valueOf(groupDigits).intValue() - 1;
                itemIndex = Integer.valueOf(childDigits).intValue() - 1;
            } else if (purposeCode.length() == 4) {
                String groupDigits = purposeCode.substring(0, 2);
                String childDigits = purposeCode.substring(2, 4);
                if (purposeCode.substring(2, 3).equals("0"))
                    childDigits = purposeCode.substring(3, 4);
                purposeGroupAdapter.setClickedPosition(Integer.valueOf(groupDigits).intValue() - 1);
                purposeItemAdapter.setClickedPosition(Integer.valueOf(groupDigits).intValue() - 1);
                purposeItemAdapter.setGroupPosition(Integer.valueOf(groupDigits).intValue() - 1);
                purposeItemAdapter.setSelectedChildPosition(Integer.valueOf(childDigits).intValue() - 1);
                groupIndex = Integer.valueOf(groupDigits).intValue() - 1;
                // Both branches set itemIndex to the preselected child.
                itemIndex = Integer.valueOf(childDigits).intValue() - 1;
            }
            // Redraws both columns so the preselected group and child are shown.
            purposeGroupAdapter.notifyDataSetChanged();
            purposeItemAdapter.notifyDataSetChanged();
        }
    }

    // ================= 查询企业票据信息 =================
    private void loadEnterpriseBill(View view, RecyclerView recyclerView, ItemAdapter itemAdapter, List<Voucher> list, Bill_ bill) {
        // With caller-supplied vouchers, the page list is filled from them right away, and the
        // server response then only changes the list's visibility.
        if (this.vouchers != null) {
            list.clear();
            list.addAll(this.vouchers);
            itemAdapter.notifyDataSetChanged();
        }
        // The detail query is keyed by user, enterprise and bill id. BillInfoCallback moves the
        // parsed result onto the UI thread.
        Map<Object, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserPrefs.getUserId(context));
        hashMap.put("enterpriseId ", UserPrefs.getEnterpriseId(context));
        hashMap.put("billId", bill.getId());
        HttpUtils.postJson(activity, hashMap, "https://api.ledger.example/voucher/enterpriseBill/v1/queryEnterpriseBillDetail",
                new BillInfoCallback(this, view, bill, recyclerView, list, itemAdapter));
    }

    // ================= 填充发票摘要信息 =================
    private void fillInvoiceFields(View view, Bill_ bill) {
        // Fills the invoice summary from a bill returned by the detail query. The first invoice
        // detail line supplies the project name, so that list must hold at least one entry, and
        // the check code must be non-null.
        TextView buyerView = view.findViewById(R.id.paper_buyer_t);
        TextView sellerView = view.findViewById(R.id.paper_seller_t);
        TextView dateView = view.findViewById(R.id.paper_date_t);
        TextView projectView = view.findViewById(R.id.paper_project_t);
        TextView categoryView = view.findViewById(R.id.paper_category_t);
        TextView numberView = view.findViewById(R.id.paper_num_t);
        TextView codeView = view.findViewById(R.id.paper_code_t);
        TextView amountView = view.findViewById(R.id.paper_info_num);
        buyerView.setText(bill.getBuyer());
        sellerView.setText(bill.getSeller());
        dateView.setText(bill.getInvoiceTime());
        List<Bill_.BillInvoiceDetail> detailList = bill.getBillInvoiceDetailList();
        projectView.setText(detailList.get(0).getCommodityname());
        amountView.setText(bill.getAmountInFiguers().toString());
        String checkCode = bill.getCheckCode();
        String blockCode = "";
        // Integer division counts only whole groups of five; a 20-character code becomes four
        // five-character groups, each followed by a space.
        int count = checkCode.length() / 5;
        // 校验码每5位加一个空格
        for (int i = 0; i < count; i++) {
            blockCode = blockCode + checkCode.substring(i * 5, (i * 5 + 5)) + " ";
        }
        Log.d(logTag, "checkCode: " + checkCode);
        Log.d(logTag, "spaceCode: " + blockCode);
        codeView.setText(blockCode);
        numberView.setText(bill.getInvoiceNumber());
        // Bill type 11 gets the 专用发票 label and every other type gets the 普通发票 label.
        if (bill.getBillType() == 11) {
            categoryView.setText("北京增值税(专用发票)");
        } else {
            categoryView.setText("北京增值税(普通发票)");
        }
    }

    /**
     * Binds the display-only layout. The amount cannot take focus, and tapping the image opens
     * BigImgActivity with the bill's image URL. Vouchers are loaded unless the bill has result 10;
     * in that case the voucher list is hidden and no query is sent.
     */
    private void bindFullItem(View view, Bill_ bill) {
        TextView timeView = view.findViewById(R.id.paper_info_time);
        TextView topView = view.findViewById(R.id.paper_info_top);
        topView.setText(bill.getBillPurposeDesc());
        EditText editText = view.findViewById(R.id.paper_info_num);
        TextView typeView = view.findViewById(R.id.paper_info_type);
        editText.setFocusable(false);
        ImageView imageView = view.findViewById(R.id.paper_info_img);
        // The placeholder shows until the bill image loads.
        Glide.with(activity).load(bill.getBillImg()).placeholder(R.drawable.paper_place_holer).into(imageView);
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent intent = new Intent(activity, BigImgActivity.class);
                intent.putExtra("img_url", bill.getBillImg());
                activity.startActivity(intent);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);
        // Each page owns its voucher list and adapter; the callbacks fill this list and notify
        // this adapter.
        ArrayList<Voucher> vouchers = new ArrayList<>();
        ItemAdapter itemAdapter = new ItemAdapter(vouchers, 98);
        recyclerView.setAdapter(itemAdapter);

        if (bill.getResult() == 10) {
            recyclerView.setVisibility(View.GONE);
        } else {
            this.loadEnterpriseBill(view, recyclerView, itemAdapter, vouchers, bill);
        }

        TextViewUtils.setEditTextIfNonZero(editText, bill.getAmountInFiguers().toString());
        typeView.setText(bill.getBillPurposeDesc());
    }

    // 增值税发票页：金额可编辑，用途可选，删除前需确认
    private void bindEditableItem(View view, Bill_ bill) {
        TextView typeView = view.findViewById(R.id.paper_info_type);
        EditText editText = view.findViewById(R.id.paper_info_num);
        View clearView = view.findViewById(R.id.paper_info_clear);
        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);

        List<Voucher> vouchers = new ArrayList<>();
        ItemAdapter itemAdapter = new ItemAdapter(vouchers, 98);

        // Read-only pages hide the purpose arrow and clear control and block focus on the amount.
        // Editable pages get the purpose tap handler instead.
        if (this.readOnly) {
            PopWindowUtils.hideChildView(view, R.id.paper_info_type_right);
            PopWindowUtils.hideView(clearView);
            editText.setFocusable(false);
            view.requestLayout();
        } else {
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides any showing page keyboard before the picker opens; null entries are
                    // skipped.
                    for (int i = 0; i < keyboards.size(); i++) {
                        if (keyboards.get(i) != null && ((SafeKeyboardHelper) keyboards.get(i)).isShowing(false)) {
                            ((SafeKeyboardHelper) keyboards.get(i)).hide();
                        }
                    }
                    PaperInfoPagerAdapter2.this.queryBillPurposes(recyclerView, itemAdapter, vouchers, view);
                }
            });
        }

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // 只拦截点击，不做处理
        view.findViewById(R.id.paper_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.baoxiao_delete).setOnClickListener(new DeleteBillClickListener(view));
        typeView.setText(bill.getBillPurposeDesc());
        recyclerView.setAdapter(itemAdapter);

        // The keyboard is stored in two places. The shared list lets any page hide it, and the
        // page's keyboardPlace tag lets the purpose picker reopen this page's keyboard.
        LinearLayout keyboardPlace = view.findViewById(R.id.keyboardPlace);
        ScrollView scrollView = view.findViewById(R.id.paper_info_scroll);
        SafeKeyboardHelper keyboard = new SafeKeyboardHelper(context, keyboardPlace, R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter, view, scrollView, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int keyCode) {
                // -6: 确定键
                if (keyCode == -6) {
                    Log.d(logTag, "确定");
                    // Saves only when the amount field has focus; confirming from anywhere else
                    // only hides the keyboards.
                    if (editText.isFocused()) {
                        TextUtils.isEmpty(editText.getText().toString());
                        callSaveBill(view, recyclerView, itemAdapter, vouchers, bill);
                    }
                    // 收起所有键盘
                    for (int i = 0; i < keyboards.size(); i++) {
                        ((SafeKeyboardHelper) keyboards.get(i)).hide();
                    }
                }
            }
        });
        keyboards.add(keyboard);
        view.setTag(R.id.keyboardPlace, keyboard);
        keyboard.bindEditText(editText);
        // The detail is loaded last, after the keyboard and listeners are in place.
        this.loadEnterpriseBill(view, recyclerView, itemAdapter, vouchers, bill);
    }

    /**
     * Binds the default layout. Bills with result 10 or marked as repeats are locked, shown in red
     * with a fixed label, and skip the detail query; other bills load their detail and show any
     * existing purpose description. The amount is saved by the IME done action or the custom
     * keyboard's confirm key, and confirming while no purpose is shown opens the picker.
     */
    private void bindItem(View view, Bill_ bill, int position) {
        EditText editText = view.findViewById(R.id.paper_info_num);
        TextView typeView = view.findViewById(R.id.paper_info_type);
        RecyclerView recyclerView = view.findViewById(R.id.paper_info_recycler);

        List<Voucher> vouchers = new ArrayList<>();
        ItemAdapter itemAdapter = new ItemAdapter(vouchers, 98);

        view.findViewById(R.id.paper_info_clear)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setText("");
                    }
                });

        view.requestFocus();

        view.findViewById(R.id.baoxiao_delete).setOnClickListener(new DeleteBillClickListener(view));


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Action id 6 is the IME done action. Returning false lets the framework apply its
                // own handling after the save has been started.
                if (actionId == 6) {
                    callSaveBill(view, recyclerView, itemAdapter, vouchers, bill);
                    return false;
                }
                return false;
            }
        });

        // 点击一键清除
        view.findViewById(R.id.paper_info_clear_num)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editText.setText("");
                    }
                });

        ImageView imageView = view.findViewById(R.id.paper_info_img);
        bill.getBillPurpose();
        recyclerView.setAdapter(itemAdapter);

        // Locking happens before the readOnly block below, which may hide the same controls again.
        if (bill.getResult() == 10) {
            lockBillFields(view, context);
            recyclerView.setVisibility(View.GONE);
            typeView.setText("非本公司票据");
            purposeCode = "";
        } else if (bill.getIsRepeat() == 1) {
            lockBillFields(view, context);
            typeView.setText("重复票据");
            purposeCode = "";
        } else {
            Log.d("wztque", "3");

            loadEnterpriseBill(view, recyclerView, itemAdapter, vouchers, bill);

            // 发票类型
            String billPurposeDesc = bill.getBillPurposeDesc();
            Log.d("wztPurpose", bill.getBillPurpose() + " ");
            if (!TextUtils.isEmpty(billPurposeDesc)) {
                typeView.setText(billPurposeDesc);
                // purposeCode is only set here when the bill already has a description. The picker
                // sets it again from its own page's bill when it opens.
                purposeCode = "" + bill.getBillPurpose();
            }
        }

        Log.d("wztImg", bill.getBillImg());
        Glide.with(context).load(bill.getBillImg())
                .placeholder(R.drawable.paper_place_holer).into(imageView);
        // Opens the full-size image with the slide-in transition helper.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BigImgActivity.class);
                intent.putExtra("img_url", bill.getBillImg());
                ActivityNavigator.startIntentSlideIn(intent, activity);
            }
        });

        TextViewUtils.setEditTextIfNonZero(editText, bill.getAmountInFiguers().toString());
        ScrollView scrollView = view.findViewById(R.id.paper_info_scroll);
        final SafeKeyboardHelper[] keyboardList = new SafeKeyboardHelper[1];
        LinearLayout keyboardPlace = view.findViewById(R.id.keyboardPlace);
        // Unlike the editable layout, this passes the page view itself in both view slots after
        // the resource ids.
        keyboardList[0] = new SafeKeyboardHelper(context, keyboardPlace, R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter, view, view, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int keyCode) {
                // -6: 确定键
                if (keyCode == -6) {
                    Log.d(logTag, "确定");
                    if (editText.isFocused()) {
                        TextUtils.isEmpty(editText.getText().toString());
                        callSaveBill(view, recyclerView, itemAdapter, vouchers, bill);
                    }
                    // 收起所有键盘
                    for (int i = 0; i < keyboards.size(); i++) {
                        ((SafeKeyboardHelper) keyboards.get(i)).hide();
                    }
                    // The page position is read only for the log lines that follow.
                    int pagePosition = (Integer) view.getTag();

                    Log.d(logTag, "safeKeyboardList: " + keyboards.size());
                    Log.d(logTag, "getKey: " + pagePosition);
                    // 用途判断
                    if (TextUtils.isEmpty(typeView.getText())) {
                        // After an amount is confirmed on a bill with no purpose, the picker opens
                        // next. After the pick, the child handler reopens the keyboard only if the
                        // amount is still empty.
                        queryBillPurposes(recyclerView, itemAdapter, vouchers, view);
                    }
                }
            }
        });
        keyboards.add(keyboardList[0]);
        view.setTag(R.id.keyboardPlace, keyboardList[0]);
        keyboardList[0].bindEditText(editText);

        // Read-only is applied after locking and keyboard setup: it hides delete, clear and the
        // arrow and blocks focus. The keyboard is still created and registered.
        if (this.readOnly) {
            view.findViewById(R.id.baoxiao_delete).setVisibility(View.GONE);
            view.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
            view.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
            editText.setFocusable(false);
        } else {
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < keyboards.size(); i++) {
                        if (keyboards.get(i) != null && ((SafeKeyboardHelper) keyboards.get(i)).isShowing(false)) {
                            ((SafeKeyboardHelper) keyboards.get(i)).hide();
                        }
                    }
                    PaperInfoPagerAdapter2.this.queryBillPurposes(recyclerView, itemAdapter, vouchers, view);
                }
            });
        }
    }

    // ================= 保存票据信息 =================
    private void callSaveBill(View view, RecyclerView recyclerView, ItemAdapter itemAdapter,
                              List<Voucher> list, Bill_ bill) {
        // Sends the current field text as the amount. An empty field falls back to the bill's
        // stored amount, so with a stored 120.50 an empty field sends "120.50". The purpose sent
        // is the bill's current number, which the picker sets before calling here.
        String text = ((EditText) view.findViewById(R.id.paper_info_num)).getText().toString();
        if (TextUtils.isEmpty(text)) {
            text = "" + bill.getAmountInFiguers();
        }
        Map<Object, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserPrefs.getUserId(activity));
        hashMap.put("billAmt", text);
        hashMap.put("billId", bill.getId());
        hashMap.put("billPurpose", "" + bill.getBillPurpose());
        hashMap.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        // BillSaveCallback carries the text that was sent, so a successful save can store it back
        // into the bill.
        HttpUtils.postJsonLogin(activity, hashMap, "https://api.ledger.example/voucher/bill/v1/modifyBill",
                "application/json; charset=utf-8",
                new BillSaveCallback(this, bill, text, view, recyclerView, itemAdapter, list));
    }

    private void deleteBill(int position) {
        // A position at or beyond the list size shows the server error toast and sends no request.
        if (this.bills.size() <= position) {
            PopWindowUtils.showServerErrorToast(activity);
            return;
        }
        // The wait window is dismissed in onResponse and in onFailure.
        this.loadingPopup = PopWindowUtils.showWaitWindow(this.activity);
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserPrefs.getUserId(this.activity));
        hashMap.put("billId", ((Bill_) this.bills.get(position)).getId());
        hashMap.put("enterpriseId", UserPrefs.getEnterpriseId(this.activity));
        HttpUtils.postJsonLogin(this.activity, hashMap, "https://api.ledger.example/voucher/bill/v1/deleteBill", "application/json; charset=utf-8",
                new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopupChecked(loadingPopup);
                                PopWindowUtils.showServerErrorToast(activity);
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // Parsed on the callback thread before posting, so only the parsed result
                        // crosses to the UI thread.
                        final Result_ result_ = (Result_) (new HttpUtils()).parseResponseAuth(response, Result_.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopWindowUtils.dismissPopupChecked(loadingPopup);
                                if (result_ != null && result_.getCode() == 0) {
                                    PopWindowUtils.showShortToast(activity, "删除成功");
                                    // On success the bill at the captured position is removed from
                                    // the shared list, and the listener is told.
                                    bills.remove(position);
                                    if (changeListener != null)
                                        changeListener.onBillChanged();
                                } else {
                                    PopWindowUtils.showServerErrorToast(activity);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Makes a page uneditable: the purpose view stops taking taps, the arrow and clear controls
     * are hidden, the amount cannot gain focus, and the purpose text turns red.
     */
    private void lockBillFields(View view, Context context) {
        view.findViewById(R.id.paper_info_type).setClickable(false);
        view.findViewById(R.id.paper_info_type_right).setVisibility(View.GONE);
        view.findViewById(R.id.paper_info_clear).setVisibility(View.GONE);
        view.findViewById(R.id.paper_info_num).setFocusable(false);
        TextView textView = view.findViewById(R.id.paper_info_type);
        textView.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on each notifyDataSetChanged, so
        // all pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is removed; the page's keyboard stays in the keyboards list.
        container.removeView((View) object);
    }

    /**
     * Implemented by the owner to learn that a bill was deleted.
     */
    public interface OnBillChangedListener {
        void onBillChanged();
    }

    /**
     * Receives the enterprise bill detail for one page. It keeps that page's view, bill, voucher
     * list and adapter so the UI-thread runnable can update them.
     */
    static class BillInfoCallback implements HttpUtils.ResponseCallback {
        private final PaperInfoPagerAdapter2 outer;

        private final Bill_ bill;

        private final ItemAdapter adapter;

        private final List list;

        private final RecyclerView recyclerView;

        private final View view;

        private BillInfoCallback(PaperInfoPagerAdapter2 outer, View view, Bill_ bill, RecyclerView recyclerView, List list, ItemAdapter adapter) {
            this.outer = outer;
            this.view = view;
            this.bill = bill;
            this.recyclerView = recyclerView;
            this.list = list;
            this.adapter = adapter;
        }

        @Override
        public void onResponse2(Response response) {
            // Parsed on the network thread. Nothing is posted when the activity, the result or its
            // data is null, so such a response leaves the page unchanged.
            BillInfoData_ billInfoData = (BillInfoData_) (new HttpUtils()).parseResponseAuth(response, BillInfoData_.class);
            if (outer.activity != null && billInfoData != null && billInfoData.getData() != null) {
                outer.activity.runOnUiThread(new BillInfoRunnable(this, billInfoData));
            }
        }
    }

    private static class BillInfoRunnable implements Runnable {
        private final BillInfoData_ resp;

        private final BillInfoCallback callback;

        private BillInfoRunnable(BillInfoCallback callback, BillInfoData_ data) {
            this.callback = callback;

            this.resp = data;
        }

        @Override
        public void run() {
            BillInfoData_.BillInfo_ billInfo = this.resp.getData();
            List<Voucher> vouchers = billInfo.getVoucher();
            Bill_ bill = billInfo.getBill();
            // Summary fields are filled from the server's bill, not the page's bill, and only when
            // the server marks that bill as scanned; this step runs even when the code is not 0.
            if (bill.getIsScan() == 1)
                this.callback.outer.fillInvoiceFields(this.callback.view, bill);
            // With code 0, a null voucher list changes nothing and an empty one hides the list. A
            // non-empty one shows the list and, unless caller vouchers are in use, replaces the
            // page's items.
            if (this.resp.getCode() == 0) {
                if (vouchers != null) {
                    Log.d(this.callback.outer.logTag, "voucher不为空:" + this.callback.bill.getBillPurposeDesc());
                    if (vouchers.size() == 0) {
                        Log.d(this.callback.outer.logTag,
                                "voucher.size():" + this.callback.bill.getBillPurpose());
                        this.callback.recyclerView.setVisibility(View.GONE);
                    } else {
                        Log.d(this.callback.outer.logTag,
                                "刷新票据:" + this.callback.bill.getBillPurpose());
                        this.callback.recyclerView.setVisibility(View.VISIBLE);
                        if (this.callback.outer.vouchers == null) {
                            this.callback.list.clear();
                            this.callback.list.addAll(vouchers);
                            this.callback.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                PopWindowUtils.showServerErrorToast(this.callback.outer.activity);
            }
        }
    }

    /**
     * Receives the purpose groups and hands them to the UI thread, together with the page objects
     * needed to save a pick.
     */
    static class BillPurposeCallback implements Callback {
        private final PaperInfoPagerAdapter2 outer;

        private final ItemAdapter adapter;

        private final List list;

        private final RecyclerView recyclerView;

        private final View view;

        private BillPurposeCallback(PaperInfoPagerAdapter2 outer, View view, RecyclerView recyclerView, ItemAdapter adapter, List list) {
            this.outer = outer;
            this.view = view;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.list = list;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            if (outer.activity == null)
                return;
            outer.activity.runOnUiThread(new BillPurposeFailureRunnable(this));
        }


        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // Parsed before the activity check, so the body is read even when nothing gets posted.
            BillPurposeData_ billPurposData = (BillPurposeData_) (new HttpUtils()).parseResponseAuth(response, BillPurposeData_.class);
            if (outer.activity == null)
                return;
            outer.activity.runOnUiThread(new BillPurposeSuccessRunnable(this, billPurposData));
        }
    }

    private static class BillPurposeFailureRunnable implements Runnable {

        private final BillPurposeCallback callback;

        private BillPurposeFailureRunnable(BillPurposeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            PopWindowUtils.showServerErrorToast(this.callback.outer.activity);
        }
    }

    private static class BillPurposeSuccessRunnable implements Runnable {
        private final BillPurposeData_ resp;

        private final BillPurposeCallback callback;

        private BillPurposeSuccessRunnable(BillPurposeCallback callback, BillPurposeData_ data) {
            this.callback = callback;
            this.resp = data;
        }

        @Override
        public void run() {
            // A null or non-zero result shows an error toast instead of the picker.
            if (this.resp != null && this.resp.getCode() == 0) {
                List<BillPurposeData_.BillPurposeDataList_> dataLists = this.resp.getData();
                this.callback.outer.showPurposePicker(this.callback.view,
                        this.callback.recyclerView, this.callback.adapter, this.callback.list, dataLists);
            } else {
                PopWindowUtils.showServerErrorToast(this.callback.outer.activity);
            }
        }
    }

    /**
     * Carries the amount text that was sent, so the success path can write it into the bill.
     */
    static class BillSaveCallback implements Callback {
        private final PaperInfoPagerAdapter2 outer;

        private final ItemAdapter adapter;

        private final Bill_ bill;

        private final String billAmt;

        private final List list;

        private final RecyclerView recyclerView;

        private final View view;

        private BillSaveCallback(PaperInfoPagerAdapter2 outer, Bill_ bill, String billAmt, View view, RecyclerView recyclerView, ItemAdapter adapter, List list) {
            this.outer = outer;
            this.bill = bill;
            this.billAmt = billAmt;
            this.view = view;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.list = list;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            if (outer.activity == null)
                return;
            outer.activity.runOnUiThread(new BillSaveFailureRunnable(this));
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            if (outer.activity == null)
                return;
            // The runnable's constructor parses the response, so parsing runs here on the network
            // thread before the runnable is queued.
            outer.activity.runOnUiThread(new BillSaveSuccessRunnable(this, response));
        }
    }

    private static class BillSaveFailureRunnable implements Runnable {

        private final BillSaveCallback callback;

        private BillSaveFailureRunnable(BillSaveCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            PopWindowUtils.showServerErrorToast(this.callback.outer.activity);
        }
    }

    private static class BillSaveSuccessRunnable implements Runnable {
        private final Response response;

        private final BillSaveCallback callback;

        private final Result_ result;

        private BillSaveSuccessRunnable(BillSaveCallback callback, Response response) {
            this.callback = callback;
            this.response = response;
            this.result = (Result_) (new HttpUtils()).parseResponseAuth(response, Result_.class);
        }

        @Override
        public void run() {
            Result_ result_ = this.result;
            // A non-zero or unparsed result is ignored without any message.
            if (result_ != null && result_.getCode() == 0) {
                this.callback.bill.setBillPurpose(this.callback.bill.getBillPurpose());
                // The sent text becomes the bill's amount; it is either the typed value or the
                // previous amount.
                this.callback.bill.setAmountInFiguers(new BigDecimal(this.callback.billAmt));
                TextView textView = this.callback.view.findViewById(R.id.paper_info_type);
                // The description is copied from the type view, which the picker has already
                // updated.
                if (textView != null)
                    this.callback.bill.setBillPurposeDesc(textView.getText().toString());
                // Reloads the detail so the voucher list reflects the saved change.
                this.callback.outer.loadEnterpriseBill(this.callback.view, this.callback.recyclerView, this.callback.adapter, this.callback.list, this.callback.bill);
            }
        }
    }
}
