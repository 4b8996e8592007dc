/*
 * Builds one page per voucher, inflating a fresh view on demand with a nested list of the
 * voucher's detail lines. The header line joins the voucher's month with the workflow's reason and
 * subsidy. Those two values live on the adapter and are shared by every page, so the setters must
 * run before pages are built, or be followed by notifyDataSetChanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;

import java.util.List;

import app.util.TextViewUtils;

/**
 * One page per voucher of a workflow: number, month with the workflow's reason and subsidy, the
 * voucher lines (ItemAdapter type 35) and the people who made, checked, approved and paid it.
 */
public class VoucherPagerAdapter extends PagerAdapter {

    public Context context;
    public List<Voucher> vouchers;
    /**
     * Shared by every page. A null or empty value leaves its part out of the date line.
     */
    public String billReason;
    public String subsidyMoney;

    public VoucherPagerAdapter(Context context, List<Voucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    public void setBillReason(String billReason) {
        this.billReason = billReason;
    }

    public void setSubsidyMoney(String subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }

    @Override
    public int getCount() {
        // A null voucher list gives no pages.
        return vouchers == null ? 0 : vouchers.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Voucher voucher = vouchers.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.book_voucher_item, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.bv_item_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new detail adapter is created each time the page is instantiated; nothing is cached
        // between page builds.
        recyclerView.setAdapter(new ItemAdapter(voucher.getVoucherDetailList(), 35));

        ((TextView) view.findViewById(R.id.bv_item_font)).setText("凭证:记-" + voucher.getCode());
        // With reason R and subsidy 50, the line reads as the month, "  R", then "  补贴 50 元". A
        // null month starts the line empty, so each later part still begins with its two spaces.
        String date = voucher.getBelongtoMonth() == null ? "" : voucher.getBelongtoMonth();
        if (!TextUtils.isEmpty(billReason)) {
            date += "  " + billReason;
        }
        // The subsidy part is left out whenever TextViewUtils.isEmptyOrZero returns true for it,
        // for example for a zero amount.
        if (!TextViewUtils.isEmptyOrZero(subsidyMoney)) {
            date += "  补贴 " + subsidyMoney + " 元";
        }
        ((TextView) view.findViewById(R.id.bv_item_date)).setText(date);
        ((TextView) view.findViewById(R.id.bv_item_shenhe)).setText("审核:" + voucher.getApproveUsername());
        ((TextView) view.findViewById(R.id.bv_item_hezhun)).setText("核准:" + voucher.getCheckUsername());
        ((TextView) view.findViewById(R.id.bv_item_chuna)).setText("出纳:" + voucher.getDoctoredUsername());
        ((TextView) view.findViewById(R.id.bv_item_zhidan)).setText("制单:" + voucher.getCreateUsername());
        // The enclosure view is hidden on every voucher page.
        view.findViewById(R.id.bv_item_enclosure).setVisibility(View.GONE);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the inflated view, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt on notifyDataSetChanged, as the list is refilled in place.
        return POSITION_NONE;
    }
}
