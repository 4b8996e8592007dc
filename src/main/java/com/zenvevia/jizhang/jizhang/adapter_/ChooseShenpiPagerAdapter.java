/*
 * Drives a pager of selection pages for approvers, workers and a third list, plus an alternate
 * salary mode whose first page is a checkable salary list with running totals. Constructors
 * inflate the pages into `pageViews` and, for the salary constructor, set `salaryMode`.
 * `instantiateItem` then builds a new backing list and `ItemAdapter` for the page being attached.
 * The `set…List` methods refill those lists in place and refresh the matching adapter, so they
 * only take effect after the page has been instantiated. Taps are reported to `itemSelectListener`
 * with a page number identifying the list, and the salary page's confirm button calls
 * `confirmListener`.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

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

public class ChooseShenpiPagerAdapter extends PagerAdapter {
    /**
     * Inflated once and reused across attach/detach; its size is the page count and decides
     * whether `pageTitles` is consulted.
     */
    public List<View> pageViews;
    public List<WorkerInfo_> workerList;
    public List<WorkerInfo_> chooseApproverList;
    public List<WorkerInfo_> thirdList;
    public List<FkrListBean.DataBean> fkrList;
    public ItemAdapter workerAdapter, approverAdapter, thirdAdapter, salaryAdapter;
    public VerticalScrollConstrainLayout scrollLayout;
    public int itemSpacing;
    public ConfirmListener confirmListener;
    public ItemSelectListener itemSelectListener;
    /**
     * Filled by `setSalaryItems`; the salary page's adapter, select-all button and totals all read
     * it, so it must be set before page 0 is built in salary mode.
     */
    public List<QuerySalary_.QuerySalaryDataItem> salaryItems;
    /**
     * Running sum of the net salaries of checked rows, updated only in the salary page's check
     * listener.
     */
    public double totalSalary;
    public String logTag = "jyl_" + ChooseShenpiPagerAdapter.class.getSimpleName();
    /**
     * Number of checked salary rows. When it equals `salaryItems.size()`, the select-all box is
     * checked.
     */
    public int selectedCount = 0;
    public int pageType = TYPE_SMALL;
    public String[] pageTitles;
    /**
     * Chooses between the salary page layout and the approver/worker/third layout in
     * `instantiateItem`.
     */
    public boolean salaryMode;
    /**
     * Passed as the page type of the salary-mode approver adapter; nothing in this class assigns
     * it.
     */
    public int layoutMode;

    public static final int TYPE_SMALL = 46;
    public static final int TYPE_LARGE = 461;

    /**
     * Two list pages, with `firstPage` at index 0 although `secondPage` is inflated first.
     * `itemSpacing` later becomes each adapter's start index.
     */
    public ChooseShenpiPagerAdapter(Context context, int itemSpacing) {
        this.itemSpacing = itemSpacing;
        Log.d(logTag, "ChooseShenpiPagerAdapter");
        View secondPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        View firstPage;
        firstPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        pageViews = new ArrayList<>();
        pageViews.add(firstPage);
        pageViews.add(secondPage);
    }

    /**
     * Same two-page setup with `itemSpacing` left at 0.
     */
    public ChooseShenpiPagerAdapter(Context context) {
        Log.d(logTag, "ChooseShenpiPagerAdapter");
        View secondPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        View firstPage;
        firstPage = PopWindowUtils.inflate(context, R.layout.choose_shenpi_viewpager_item);
        pageViews = new ArrayList<>();
        pageViews.add(firstPage);
        pageViews.add(secondPage);
    }

    /**
     * Three list pages whose tab titles come from `pageTitles`, indexed by position.
     */
    public ChooseShenpiPagerAdapter(Context context, String[] pageTitles, int pageType) {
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
     * Salary checklist at index 0, then approver and worker list pages at indexes 1 and 2.
     */
    public ChooseShenpiPagerAdapter(Context context, boolean givenSalaryType) {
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
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any three-page adapter reads `pageTitles`, including the salary one, which does not set
        // it.
        if (pageViews.size() == 3) {
            return pageTitles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view. When the page is instantiated again, `instantiateItem` builds a
        // new empty list and adapter for it, so callers must refill it.
        container.removeView(pageViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.d(logTag, "position:" + position);
        View view = pageViews.get(position);
        container.addView(view);
        // In salary mode: position 2 is workers (page number 2), position 1 is approvers (page
        // number 1), and position 0 is the salary checklist.
        if (salaryMode) {
            if (position == 2) {//工资成员
                Log.d("frq11", "4");
                // The list is replaced on every instantiation, so a `setWorkerList` call made
                // earlier is not carried over.
                workerList = new ArrayList<>();
                RecyclerView itemRv = view.findViewById(R.id.choose_shenpi_item_recycler);
                workerAdapter = new ItemAdapter(workerList, TYPE_SMALL);
                workerAdapter.setStartIndex(itemSpacing);
                workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick2(View itemView, int position) {
                        // No null check here: `setItemSelectListener` must be called before rows
                        // can be tapped.
                        itemSelectListener.onItemSelect(position, 2, workerList.get(position));
                    }
                });
                itemRv.setAdapter(workerAdapter);
            } else if (position == 1) {//工资审批人
                Log.d("frq11", "5");
                chooseApproverList = new ArrayList<>();
                RecyclerView itemRv = view.findViewById(R.id.choose_shenpi_item_recycler);
                approverAdapter = new ItemAdapter(chooseApproverList, TYPE_SMALL);
                // Uses `layoutMode` instead of the fixed value 1 used for approvers outside salary
                // mode.
                approverAdapter.setPageType(layoutMode);

                approverAdapter.setStartIndex(itemSpacing);
                approverAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick2(View itemView, int position) {
                        itemSelectListener.onItemSelect(position, 1, chooseApproverList.get(position));

                    }
                });
                itemRv.setAdapter(approverAdapter);
            } else if (position == 0) {//勾选的工资
                Log.d("frq11", "6");
                if (chooseApproverList == null) {
                    chooseApproverList = new ArrayList<>();
                }
                CheckBox cdesalary_vp_item_check = view.findViewById(R.id.cdesalary_vp_item_check);
                View cds_total_btn = view.findViewById(R.id.cds_total_btn);
                cds_total_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips every item to the opposite of the box's current state, refreshes
                        // the list, then flips the box. `selectedCount` and `totalSalary` are
                        // changed only in the check listener below, not here.
                        boolean isChecked = cdesalary_vp_item_check.isChecked();
                        for (int i = 0; i < salaryItems.size(); i++) {
                            salaryItems.get(i).setChecked(!isChecked);

                        }
                        salaryAdapter.notifyDataSetChanged();
                        cdesalary_vp_item_check.setChecked(!isChecked);
                    }
                });
                TextView cdesalary_vp_item_total_num = view.findViewById(R.id.cdesalary_vp_item_total_num);
                TextView cdesalary_vp_item_total_money = view.findViewById(R.id.cdesalary_vp_item_total_money);
                RecyclerView itemRv = view.findViewById(R.id.choose_shenpi_item_recycler);

                // Built from `salaryItems`, so `setSalaryItems` has to run before this page
                // exists; 79 is passed as the adapter type.
                salaryAdapter = new ItemAdapter(salaryItems, 79);
                salaryAdapter.setStartIndex(itemSpacing);
                salaryAdapter.setPageType(5);
                itemRv.setAdapter(salaryAdapter);
                salaryAdapter.setOnItemCheckedListener(new ItemAdapter.OnItemCheckedListener() {
                    @Override
                    public void onCheckChanged(boolean isChecked, int position, View item) {
                        // Each check adds the row's net salary parsed as a double, and each
                        // uncheck subtracts it. For example, checking rows with "100.5" and "200"
                        // gives count 2 and shows "全部2人" and "¥300.5". `getNetSalary` must hold a
                        // parseable number.
                        if (isChecked) {
                            selectedCount++;
                            totalSalary += Double.parseDouble(salaryItems.get(position).getNetSalary());
                        } else {
                            selectedCount--;
                            totalSalary -= Double.parseDouble(salaryItems.get(position).getNetSalary());
                        }
                        cdesalary_vp_item_total_num.setText("全部" + selectedCount + "人");
                        cdesalary_vp_item_total_money.setText("¥" + totalSalary);
                        // Keeps the select-all box in step with single-row changes: it is checked
                        // only when every row is selected.
                        if (selectedCount == salaryItems.size()) {
                            cdesalary_vp_item_check.setChecked(true);
                        } else {
                            cdesalary_vp_item_check.setChecked(false);
                        }
                    }
                });
                view.findViewById(R.id.cdesalary_vp_item_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `confirmListener` must be set before the user can press confirm.
                        confirmListener.onConfirm();
                    }
                });
            }

        } else if (position == 1) {
            Log.d("frq11", "1");

            // Outside salary mode, position 1 holds workers reported as page 1, position 0 holds
            // approvers reported as page 0, and position 2 holds the third list reported as page
            // 2.
            workerList = new ArrayList<>();
            RecyclerView itemRv = view.findViewById(R.id.choose_shenpi_item_recycler);
            workerAdapter = new ItemAdapter(workerList, pageType);
            // A `pageType` of 90 gives item page type 1, otherwise 5.
            if (pageType == 90) {
                workerAdapter.setPageType(1);
            } else {
                workerAdapter.setPageType(5);
            }
            workerAdapter.setStartIndex(itemSpacing);
            workerAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View itemView, int position) {
                    itemSelectListener.onItemSelect(position, 1, workerList.get(position));
                }
            });
            itemRv.setAdapter(workerAdapter);
        } else if (position == 0) {
            Log.d("frq11", "2");

            chooseApproverList = new ArrayList<>();
            RecyclerView itemRv = view.findViewById(R.id.choose_shenpi_item_recycler);
            approverAdapter = new ItemAdapter(chooseApproverList, pageType);
            // The approver page always uses item page type 1, whatever `pageType` is.
            approverAdapter.setPageType(1);
            approverAdapter.setStartIndex(itemSpacing);
            approverAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View itemView, int position) {
                    Log.d(logTag, "chooseApproverList.get(position): " + chooseApproverList.get(position).getName());
                    Log.d(logTag, "chooseApproverList.get(position): checid: " + chooseApproverList.get(position).getUserId());
                    itemSelectListener.onItemSelect(position, 0, chooseApproverList.get(position));
                }
            });
            itemRv.setAdapter(approverAdapter);
        } else if (position == 2) {
            Log.d("frq11", "3");

            thirdList = new ArrayList<>();
            RecyclerView itemRv = view.findViewById(R.id.choose_shenpi_item_recycler);
            thirdAdapter = new ItemAdapter(thirdList, pageType);
            thirdAdapter.setStartIndex(itemSpacing);
            // The third page gets an explicit page type only when `pageType` is 90; otherwise the
            // adapter keeps what its constructor set.
            if (pageType == 90) {
                thirdAdapter.setPageType(1);
            }
            thirdAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View itemView, int position) {
                    itemSelectListener.onItemSelect(position, 2, thirdList.get(position));
                }
            });
            itemRv.setAdapter(thirdAdapter);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes only the third page's adapter and skips `super`. It needs the third page to
        // have been instantiated, because `thirdAdapter` is created there.
        thirdAdapter.notifyDataSetChanged();
    }

    public void setWorkerList(List<WorkerInfo_> workerListBean) {
        // A null argument is ignored. A non-null one is applied only after the worker page has
        // created `workerList`, and that page also creates `workerAdapter`.
        if (workerListBean == null)
            return;
        if (workerList != null) {
            workerList.clear();
            workerList.addAll(workerListBean);
            workerAdapter.notifyDataSetChanged();
        }

    }

    public void setScrollLayout(VerticalScrollConstrainLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
        for (int i = 0; i < pageViews.size(); i++) {
        }

    }

    public void setFkrList(List<FkrListBean.DataBean> fkrList) {

        // `fkrList` is not created in this class, so this returns until it is assigned from
        // outside. Once it is, the refilled rows are signalled through `approverAdapter`.
        if (this.fkrList == null)
            return;

        this.fkrList.clear();
        this.fkrList.addAll(fkrList);
        approverAdapter.notifyDataSetChanged();

    }

    public void setThirdList(List<WorkerInfo_> workerListBean) {
        // No-op until the third page has been instantiated, because that is where `thirdList` and
        // `thirdAdapter` are created.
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
        // Ignored for null input or before `chooseApproverList` exists; otherwise the contents are
        // replaced in place so the bound adapter sees them.
        if (storeList == null)
            return;
        if (chooseApproverList != null) {
            chooseApproverList.clear();
            chooseApproverList.addAll(storeList);
            approverAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Copies the input, drops its first entry, then removes every item whose `salaryStatus` is 1
     * or whose `status` is not 1. The `i--` after a removal re-checks the item shifted into that
     * slot. The input must be non-empty.
     */
    public void setSalaryItems(List<QuerySalary_.QuerySalaryDataItem> querySalaryDataItems) {
        salaryItems = new ArrayList<>();
        salaryItems.addAll(querySalaryDataItems);
        salaryItems.remove(0);
        for (int i = 0; i < salaryItems.size(); i++) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = salaryItems.get(i);

            Log.d(logTag, "querySalaryDataItem.getSalaryStatus(): "
                    + querySalaryDataItem.getSalaryStatus());
            Log.d(logTag, "qquerySalaryDataItem.getStatus(): "
                    + querySalaryDataItem.getStatus());

            if (querySalaryDataItem.getSalaryStatus() == 1 || querySalaryDataItem.getStatus() != 1) {
                salaryItems.remove(i--);
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface ItemSelectListener {
        /**
         * `pageNum` identifies the list the row came from, using the numbers set in
         * `instantiateItem`.
         */
        void onItemSelect(int pos, int pageNum, WorkerInfo_ workerInfo_);
    }
}
