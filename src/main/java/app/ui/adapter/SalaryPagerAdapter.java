/*
 * Drives a ViewPager over page views built elsewhere, one page per view, and fills a page with
 * salary data on request. instantiateItem adds the prebuilt view to the container and records the
 * container's Context. The detail click in bindSalary later uses that Context to start an
 * activity, so a page should be instantiated before it is bound. bindSalary shows one salary
 * record in a fresh ItemAdapter. updateRowVisibility then scans the record's amount fields, shows
 * only the table rows whose amounts are nonzero, and passes the same flags on to the item adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.util.ClickThrottle2;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;

import java.util.ArrayList;
import java.util.List;

public class SalaryPagerAdapter extends PagerAdapter {
    public List<View> pageViews;
    public List<String> pageTitles;
    public int salaryType;
    /**
     * Set to the page that was last bound with a record; a null bind leaves it unchanged.
     */
    public int currentPosition;//当前第几页
    public List<QuerySalary_.QuerySalaryDataItem> items;
    public String logTag = "jyl_ChooseBranchBankPagerAdapter";
    public Context context;

    public SalaryPagerAdapter(List<View> pageViews, ArrayList<String> salaryTitleList, int salaryType) {
        this.salaryType = salaryType;
        this.pageViews = pageViews;
        // Starts as an empty list, and each bindSalary with a record replaces it with a new one.
        this.items = new ArrayList<QuerySalary_.QuerySalaryDataItem>();
        pageTitles = salaryTitleList;
    }

    @Override
    public int getCount() {
        // pageTitles must be at least as long as pageViews, because getPageTitle indexes titles by
        // the same page positions.
        return pageViews.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return  pageTitles.get(position);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key that instantiateItem returns, so identity decides the
        // match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by its position in the list rather than using the object passed in;
        // both refer to the same view.
        container.removeView(pageViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Refreshed on every instantiation. The click listener in bindSalary reads this field at
        // the time of the tap.
        context = container.getContext();
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    public void bindSalary(int position, QuerySalary_.QuerySalaryDataItem querySalaryDataItem) {


        View scrollView = pageViews.get(position).findViewById(R.id.salary_recycler_container);
        View emptyGroup = pageViews.get(position).findViewById(R.id.no_salary_group);
        // A null record shows the empty group and hides the list. The page's previous adapter and
        // row visibility stay as they were.
        if (querySalaryDataItem == null) {
            Log.d(logTag, "querySalaryDataItem is null");

            //  no_salary_group

            emptyGroup.setVisibility(View.VISIBLE);
            // salary_recycler_container
            scrollView.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        this.currentPosition = position;

        // A fresh list is made on every bind, and the click listener below reads the items of its
        // own bind.
        final List<QuerySalary_.QuerySalaryDataItem> pageItems = items = new ArrayList<QuerySalary_.QuerySalaryDataItem>();


        RecyclerView recyclerView = pageViews.get(position).findViewById(R.id.s_recycler);
        // A new ItemAdapter is built on the new list for every bind, so nothing from an earlier
        // bind of this page carries over.
        ItemAdapter itemAdapter = new ItemAdapter(items, salaryType);

        recyclerView.setAdapter(itemAdapter);

        // Only salary type 81 makes rows open the worker salary detail; other types get no item
        // listener.
        if (salaryType == 81) {
            itemAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int position) {


                    // Taps are ignored while ClickThrottle2 reports that its delay has not
                    // elapsed.
                    if (!ClickThrottle2.isDelayElapsed()) {
                        return;
                    }

                    Intent intent = new Intent(context, WorkerSalaryInfoActivity.class);
                    // Reads from pageItems, the list of this bind, not from the items field, which
                    // a later bind replaces.
                    intent.putExtra("salaryStaffId", pageItems.get(position).getSalaryStaffId());
                    intent.putExtra("normal_worker", true);
                    context.startActivity(intent);
                }
            });
        }


        // Each bind puts exactly one record in the list.
        items.add(querySalaryDataItem);
        View rootView = pageViews.get(position);
        // Row visibility runs before notifyDataSetChanged, so the adapter's flags are set before
        // it is told to refresh.
        updateRowVisibility(items, rootView, itemAdapter);


        itemAdapter.notifyDataSetChanged();

        if (items.size() == 0) {
            emptyGroup.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            emptyGroup.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    private void updateRowVisibility(
            List<QuerySalary_.QuerySalaryDataItem> dataList, View rootView, ItemAdapter adapter) {

        // Each flag starts false and turns true once any record has a nonzero value in its field.
        // With one record, a flag is true exactly when that record's amount is nonzero.
        boolean showBonus = false;
        boolean showAchievementBonus = false;
        boolean showSalaryDeduct = false;
        boolean showFine = false;
        boolean showSubsidy = false;

        boolean showEndBonus = false;
        boolean showCompensation = false;
        boolean showEndBonusTax = false;
        boolean showCompensationTax = false;
        for (int i = 0; i < dataList.size(); i++) {
            QuerySalary_.QuerySalaryDataItem salaryItem = dataList.get(i);

            // Every amount arrives as a String. Double.parseDouble throws on null or non-numeric
            // text, so each field must hold a number. A value such as "0.00" parses to 0 and hides
            // its row.
            double bonus = Double.parseDouble(salaryItem.getBouns());
            if (bonus != 0) {
                showBonus = true;
            }

            double achievementBonus = Double.parseDouble(salaryItem.getAcheBouns());
            if (achievementBonus != 0) {
                showAchievementBonus = true;
            }

            double salaryDeduct = Double.parseDouble(salaryItem.getkSalary());
            if (salaryDeduct != 0) {
                showSalaryDeduct = true;
            }

            double fine = Double.parseDouble(salaryItem.getFine());
            if (fine != 0) {
                showFine = true;
            }


            double subsidy = Double.parseDouble(salaryItem.getSubsidy());
            if (subsidy != 0) {
                showSubsidy = true;
            }


            double endBonus = Double.parseDouble(salaryItem.getEndBonus());
            if (endBonus != 0) {
                showEndBonus = true;
            }
            double compensation = Double.parseDouble(salaryItem.getCompensation());
            if (compensation != 0) {
                showCompensation = true;
            }
            double endBonusTax = Double.parseDouble(salaryItem.getEndBounsTax());
            if (endBonusTax != 0) {
                showEndBonusTax = true;
            }

            double compensationTax = Double.parseDouble(salaryItem.getCompensationTax());
            if (compensationTax != 0) {
                showCompensationTax = true;
            }


        }

        // Each flag drives one table row. Achievement bonus maps to the jixiao row, bonus to the
        // jjbcj row and salary deduction to the laoqin row. Fine, subsidy, end bonus, compensation
        // and the two tax amounts each map to their own row.
        View achievementRow = rootView.findViewById(R.id.salary_jixiao_tablerow);
        View bonusRow = rootView.findViewById(R.id.salary_jjbcj_tablerow);
        View row_jbf = rootView.findViewById(R.id.salary_laoqin_tablerow);
        View row_xq = rootView.findViewById(R.id.salary_fine_tablerow);
        View row_xb = rootView.findViewById(R.id.salary_buzhu_tablerow);
        View row_nzj = rootView.findViewById(R.id.salary_nzj_tablerow);
        View row_bcj = rootView.findViewById(R.id.salary_bcj_tablerow);
        View row_nzj_tax = rootView.findViewById(R.id.tr_tax_nzj);
        View row_bcj_tax = rootView.findViewById(R.id.tr_tax_bcj);

        if (showAchievementBonus) {
            achievementRow.setVisibility(View.VISIBLE);
        } else {
            achievementRow.setVisibility(View.GONE);
        }
        if (showBonus) {
            bonusRow.setVisibility(View.VISIBLE);
        } else {
            bonusRow.setVisibility(View.GONE);
        }


        if (showSalaryDeduct) {
            row_jbf.setVisibility(View.VISIBLE);
        } else {
            row_jbf.setVisibility(View.GONE);
        }


        if (showFine) {
            row_xq.setVisibility(View.VISIBLE);
        } else {
            row_xq.setVisibility(View.GONE);
        }

        // 补贴
        if (showSubsidy) {
            row_xb.setVisibility(View.VISIBLE);
        } else {
            row_xb.setVisibility(View.GONE);
        }


        // 年终奖
        if (showEndBonus) {
            row_nzj.setVisibility(View.VISIBLE);
        } else {
            row_nzj.setVisibility(View.GONE);
        }

        // 补偿金
        if (showCompensation) {
            row_bcj.setVisibility(View.VISIBLE);
        } else {
            row_bcj.setVisibility(View.GONE);
        }

        // 年终奖个税
        if (showEndBonusTax) {
            row_nzj_tax.setVisibility(View.VISIBLE);
        } else {
            row_nzj_tax.setVisibility(View.GONE);
        }

        // 补偿金个税
        if (showCompensationTax) {
            row_bcj_tax.setVisibility(View.VISIBLE);
        } else {
            row_bcj_tax.setVisibility(View.GONE);
        }


        // Passes the same nine flags to the item adapter through its setters, pairing each amount
        // with one setter.
        adapter.setShowSwitch(showFine);
        adapter.setShowCheckBox(showAchievementBonus);
        adapter.setDeletable(showSalaryDeduct);
        adapter.setShowEdit(showBonus);
        adapter.setShowHeader(showSubsidy);


        adapter.setHeaderVisible(showEndBonus);
        adapter.setFooterVisible(showCompensation);


        adapter.setMultiSelect(showEndBonusTax);
        adapter.setEditable(showCompensationTax);
    }

}
