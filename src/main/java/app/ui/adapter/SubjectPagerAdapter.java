/*
 * Backs a four-page ViewPager whose pages each hold an ExpandableListView over their own copy of
 * the subject list. updateSubjects turns each top-level subject's nested tree into one flat child
 * list, sorts the top level by a sort value taken from the subject code, copies the result into
 * all four lists and refreshes the four adapters. The adapters are created in instantiateItem, so
 * updates must come after all four pages have been built.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;

import app.util.PopWindowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 科目Viewpager适配器
 */
public class SubjectPagerAdapter extends PagerAdapter {
    public String logTag = "jyl_SubjectPagerAdapter";

    public Context context;
    public List<View> pageViews;

    public String[] titles;
    public SubjectExpandableAdapter adapterOne;
    public SubjectExpandableAdapter adapterTwo;
    public SubjectExpandableAdapter adapterThree;
    public SubjectExpandableAdapter adapterFour;

    public ArrayList<QuerySubject_.QuerySubjectData_> dataOne;
    public ArrayList<QuerySubject_.QuerySubjectData_> dataTwo;
    public ArrayList<QuerySubject_.QuerySubjectData_> dataThree;
    public ArrayList<QuerySubject_.QuerySubjectData_> dataFour;

    /**
     * Holds the list view of whichever page was instantiated last.
     */
    public ExpandableListView expandListView;
    /**
     * Accumulator for flattenSubjects; updateSubjects gives it a fresh list before flattening each
     * top-level subject.
     */
    public List<QuerySubject_.QuerySubjectData_> flatList;

    /**
     * 构造方法，参数是上下文以及页卡标题
     */
    public SubjectPagerAdapter(Context context, String[] titles) {
        super();
        this.context = context;
        this.titles = titles;
        dataOne = new ArrayList<>();
        dataTwo = new ArrayList<>();
        dataThree = new ArrayList<>();
        dataFour = new ArrayList<>();

        View pageTwo = PopWindowUtils.inflateLayout(context, R.layout.subject_expand_item);
        View pageThree = PopWindowUtils.inflateLayout(context, R.layout.subject_expand_item);
        View pageOne = PopWindowUtils.inflateLayout(context, R.layout.subject_expand_item);
        View pageFour = PopWindowUtils.inflateLayout(context, R.layout.subject_expand_item);

        pageViews = new ArrayList<View>();
        pageViews.add(pageOne);
        pageViews.add(pageTwo);
        pageViews.add(pageThree);
        pageViews.add(pageFour);
    }

    /**
     * 获得每个页卡
     *
     * @param position  页卡在ViewPager中的位置
     * @return 返回每个页卡
     */
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position runs from 0 to 3; cached pages are re-added, and each call replaces that page's
        // adapter field.
        View view = pageViews.get(position);
        container.addView(view);
        expandListView = view.findViewById(R.id.subject_expand);
        if (position == 0) {
            // The page index is handed to the adapter along with its list.
            adapterOne = new SubjectExpandableAdapter(dataOne, context, position);
            expandListView.setAdapter(adapterOne);

        } else if (position == 1) {
            adapterTwo = new SubjectExpandableAdapter(dataTwo, context, position);
            expandListView.setAdapter(adapterTwo);

        } else if (position == 2) {
            adapterThree = new SubjectExpandableAdapter(dataThree, context, position);
            expandListView.setAdapter(adapterThree);

        } else if (position == 3) {
            adapterFour = new SubjectExpandableAdapter(dataFour, context, position);
            expandListView.setAdapter(adapterFour);
        }

        return view;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed from the container only; the view stays cached in pageViews.
        container.removeView(pageViews.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 将科目平铺成一级
     */
    private void flattenSubjects(List<QuerySubject_.QuerySubjectData_> data) {
        if (data != null) {
            for (int j = 0; j < data.size(); j++) {
                Log.d(logTag, "childDataList.get(j).: " + data.get(j).getSubjectName());
                flatList.add(data.get(j));
                List<QuerySubject_.QuerySubjectData_> subList = data.get(j).getSubList();
                if (subList != null) {
                    if (subList.size() > 0) {
                        flattenSubjects(subList);
                    }
                }
            }
        }
    }

    /**
     * 按科目编码排序
     */
    private void sortSubjects(List<QuerySubject_.QuerySubjectData_> items) {
        Collections.sort(items, new Comparator<QuerySubject_.QuerySubjectData_>() {
            @Override
            public int compare(QuerySubject_.QuerySubjectData_ o1, QuerySubject_.QuerySubjectData_ o2) {
                // Sort values are compared as text, so 10 sorts before 9.
                return new String(o1.getSort() + "").compareTo(new String(o2.getSort() + ""));
            }
        });
    }

    /**
     * data must be non-null; it is sorted in place and its items are changed.
     */
    public void updateSubjects(List<QuerySubject_.QuerySubjectData_> data) {
        for (int i = 0; i < data.size(); i++) {
            QuerySubject_.QuerySubjectData_ item = data.get(i);
            flatList = new ArrayList<>();
            // Each top-level subject's subList is replaced by its flattened descendants, leaving a
            // two-level structure for the expandable lists; the subject itself is not added to its
            // own list.
            flattenSubjects(item.getSubList());
            // The code must be a decimal number, or Long.parseLong throws; code 5001 gives sort
            // 5001.
            item.setSort(Long.parseLong(item.getSubjectCode()));
            item.setSubList(flatList);
        }
        sortSubjects(data);
        dataOne.clear();
        dataTwo.clear();
        dataThree.clear();
        dataFour.clear();
        dataOne.addAll(data);
        dataTwo.addAll(data);
        dataThree.addAll(data);
        dataFour.addAll(data);

        // Each adapter is null until its page has been instantiated.
        adapterOne.notifyDataSetChanged();
        adapterTwo.notifyDataSetChanged();
        adapterThree.notifyDataSetChanged();
        adapterFour.notifyDataSetChanged();
    }

}
