/*
 * Presents a pager of selection lists whose rows come from one `FkrListBean.DataBean` list shown
 * through a single shared `ItemAdapter`. Every page is inflated once by the chosen constructor and
 * kept in `pageViews`. `instantiateItem` attaches the page and, on the first call, creates
 * `fkrList` and `workerAdapter`, then binds that adapter to the page's recycler. `setFkrList`
 * refills `fkrList` in place, which is why it only works after a page has been instantiated. Row
 * taps are forwarded to `itemSelectListener` with a fixed page number of 1.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.FkrListBean;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.util.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseFkrPagerAdapter extends PagerAdapter {
    /**
     * Pages are inflated once in a constructor and reused: `destroyItem` only detaches them, so a
     * page shown again keeps its earlier view state. The size of this list is the page count.
     */
    public List<View> pageViews;
    public List<WorkerInfo_> workerList;
    public List<WorkerInfo_> chooseApproverList;
    public List<WorkerInfo_> thirdList;
    /**
     * Created lazily in `instantiateItem` and handed to `workerAdapter`. `setFkrList` clears and
     * refills this same object rather than replacing it, so the adapter keeps showing the current
     * rows.
     */
    public List<FkrListBean.DataBean> fkrList;
    /**
     * Only `workerAdapter` is created in this class. It is built on the first `instantiateItem`
     * and then bound to every page's recycler.
     */
    public ItemAdapter workerAdapter, approverAdapter, thirdAdapter, salaryAdapter;
    public VerticalScrollConstrainLayout scrollLayout;
    public int itemSpacing;
    public ConfirmListener confirmListener;
    public ItemSelectListener itemSelectListener;
    public List<QuerySalary_.QuerySalaryDataItem> salaryItems;
    public double totalSalary;
    /**
     * Uses `ChooseShenpiPagerAdapter`'s simple name, so this class logs under the tag
     * "jyl_ChooseShenpiPagerAdapter".
     */
    public String logTag = "jyl_" + ChooseShenpiPagerAdapter.class.getSimpleName();
    public int selectedCount = 0;
    /**
     * Stays `TYPE_LARGE` unless the titled constructor replaces it. It goes to the `ItemAdapter`
     * constructor and is compared with 90 to pick the item page type.
     */
    public int pageType = TYPE_LARGE;
    public String[] pageTitles;
    public boolean salaryMode;
    public int layoutMode;

    public static final int TYPE_SMALL = 46;
    public static final int TYPE_LARGE = 461;

    /**
     * Builds two pages from the same layout, with `firstPage` at index 0 although `secondPage` is
     * inflated first. `itemSpacing` later becomes the adapter's start index.
     */
    public ChooseFkrPagerAdapter(Context context, int itemSpacing) {
        this.itemSpacing = itemSpacing;
        Log.d(logTag, "ChooseShenpiPagerAdapter");
        View secondPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        View firstPage;
        firstPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        pageViews = new ArrayList<>();
        pageViews.add(firstPage);
        pageViews.add(secondPage);
    }

    public ChooseFkrPagerAdapter(Context context) {
        Log.d(logTag, "ChooseShenpiPagerAdapter");
        PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        View onlyPage;
        onlyPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        pageViews = new ArrayList<>();
        pageViews.add(onlyPage);
    }

    /**
     * Builds three pages, so `getPageTitle` will index `pageTitles` by position; `pageTitles`
     * needs at least three entries.
     */
    public ChooseFkrPagerAdapter(Context context, String[] pageTitles, int pageType) {
        Log.d(logTag, "ChooseShenpiPagerAdapter");
        this.pageType = pageType;
        this.pageTitles = pageTitles;
        View secondPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        View firstPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        View thirdPage;
        thirdPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);

        pageViews = new ArrayList<>();
        pageViews.add(firstPage);
        pageViews.add(secondPage);
        pageViews.add(thirdPage);
    }

    /**
     * Builds three pages, with the salary layout at index 0 and two list pages after it. This
     * constructor leaves `pageTitles` null.
     */
    public ChooseFkrPagerAdapter(Context context, boolean givenSalaryType) {
        Log.d(logTag, "ChooseShenpiPagerAdapter isChooseDesalary");
        View salaryPage;
        salaryPage = PopWindowUtils.inflate(context, R.layout.choose_desalary_vp_item);
        View thirdPage;
        thirdPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        View secondPage;
        secondPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        pageViews = new ArrayList<>();
        pageViews.add(salaryPage);
        pageViews.add(secondPage);
        pageViews.add(thirdPage);
        salaryMode = givenSalaryType;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view from the container but keeps it in `pageViews`, so `instantiateItem`
        // can attach the same object again.
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        Log.d("frqSize", "" + pageViews.size());
        return pageViews.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any three-page adapter reads its titles from `pageTitles`, which only the titled
        // constructor sets. With one or two pages the `PagerAdapter` default is returned.
        if (pageViews.size() == 3) {
            return pageTitles[position];
        }
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.d(logTag, "position:" + position);
        View view = pageViews.get(position);
        container.addView(view);
        // Created here so `setFkrList`, which returns early while `fkrList` is null, has a list to
        // fill once a page exists.
        if (fkrList == null)
            fkrList = new ArrayList<>();
        RecyclerView itemRv = view.findViewById(R.id.choose_shenpi_item_recycler);
        // Built once and reused; later calls only re-apply its settings and listener and attach it
        // to this page's recycler.
        if (workerAdapter == null)
            workerAdapter = new ItemAdapter(fkrList, pageType);
        // A `pageType` of 90 gives item page type 1; any other value, including both class
        // constants, gives 5.
        if (pageType == 90) {
            workerAdapter.setPageType(1);
        } else {
            workerAdapter.setPageType(5);
        }
        workerAdapter.setStartIndex(itemSpacing);
        workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                // Taps before a listener is set are ignored. Every page reports page number 1, and
                // the row comes from the shared `fkrList`.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(position, 1, fkrList.get(position));
                }
            }
        });
        itemRv.setAdapter(workerAdapter);


        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes only `thirdAdapter`, which this class does not create, and skips `super`, so
        // the `ViewPager` is not told to re-check its pages.
        if (thirdAdapter != null) {
            thirdAdapter.notifyDataSetChanged();
        }

    }

    public void setWorkerList(List<WorkerInfo_> workerListBean) {

        // Returns unless both the argument and `workerList` are non-null. This class does not
        // create `workerList`, so it must be assigned from outside first.
        if (workerListBean == null || workerList == null)
            return;

        workerList.clear();
        workerList.addAll(workerListBean);
        workerAdapter.notifyDataSetChanged();
    }

    public void setScrollLayout(VerticalScrollConstrainLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
        for (int i = 0; i < pageViews.size(); i++) {
        }

    }

    public void setFkrList(List<FkrListBean.DataBean> fkrList) {

        // Has no effect until `instantiateItem` has created `fkrList`; by then `workerAdapter`
        // also exists. The argument must be non-null for `addAll`.
        if (this.fkrList == null)
            return;

        this.fkrList.clear();
        this.fkrList.addAll(fkrList);
        workerAdapter.notifyDataSetChanged();

    }

    public void setThirdList(List<WorkerInfo_> workerListBean) {
        if (workerListBean == null || thirdList == null) {
            return;
        }
        thirdList.clear();
        thirdList.addAll(workerListBean);
        thirdAdapter.notifyDataSetChanged();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setApproverList(List<WorkerInfo_> storeList) {
        if (storeList == null || chooseApproverList == null)
            return;

        chooseApproverList.clear();
        chooseApproverList.addAll(storeList);
        approverAdapter.notifyDataSetChanged();

    }

    /**
     * Builds a fresh filtered copy of the input; the input list itself is left unchanged.
     */
    public void setSalaryItems(List<QuerySalary_.QuerySalaryDataItem> querySalaryDataItems) {
        salaryItems = new ArrayList<>();
        salaryItems.addAll(querySalaryDataItems);
        // The first entry is always dropped before filtering, so the input must hold at least one
        // item.
        salaryItems.remove(0);
        for (int i = 0; i < salaryItems.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = salaryItems.get(i);

            Log.d(logTag, "querySalaryDataItem.getSalaryStatus(): "
                    + querySalaryDataItem.getSalaryStatus());
            Log.d(logTag, "qquerySalaryDataItem.getStatus(): "
                    + querySalaryDataItem.getStatus());

            // Keeps only items with `salaryStatus` not 1 and `status` equal to 1. After a removal,
            // `i--` re-checks the slot the next item shifted into. For example, with [A ok, B
            // salaryStatus 1, C ok], B is removed at `i`=1, `i` drops to 0 and then rises to 1, so
            // C is still checked.
            if (querySalaryDataItem.getSalaryStatus() == 1 || querySalaryDataItem.getStatus() != 1) {
                salaryItems.remove(i--);
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // `instantiateItem` returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface ItemSelectListener {
        /**
         * `pageNum` is the page number passed by the click handler (always 1 here), and the third
         * argument is the tapped row.
         */
        void onItemSelect(int pos, int pageNum, FkrListBean.DataBean workerInfo_);
    }

}
