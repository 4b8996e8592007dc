/*
 * Backs a four-page ViewPager in which every page is a RecyclerView list of subjects driven by its
 * own ItemAdapter. The constructor flag picks one of two modes: four lists of SubjectItemInfo
 * whose rows offer delete on long press, or three lists of QuerySubjectData_ with no delete. The
 * update methods copy one incoming list into every list of the mode and notify the adapters, and
 * the delete dialog removes the same index from all four lists, so the lists stay mirrors of each
 * other. Adapters exist only after instantiateItem has built their pages, so updates and deletes
 * must come after that.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.InputSubjectBalanceActivity;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;

import app.util.PopWindowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 添加科目期初余额viewpager适配器
 */
public class InputSubjectPagerAdapter extends PagerAdapter {
    public String logTag = "jyl_ISBPagerAdapter";

    /**
     * Fixed at construction; only the lists of the chosen mode are allocated, the others stay
     * null.
     */
    public boolean isListOne = false;
    public Context context;
    /**
     * Four pages inflated once in the constructor and reused each time the pager asks for a page.
     */
    public List<View> pageViews;

    public String[] titles;
    /**
     * Kept so the confirm handler can dismiss the dialog it belongs to.
     */
    public AlertDialog deleteDialog;

    public ArrayList<QuerySubject_.QuerySubjectData_> dataOne;
    public ArrayList<QuerySubject_.QuerySubjectData_> dataTwo;
    public ArrayList<QuerySubject_.QuerySubjectData_> dataThree;

    /**
     * Used only when isListOne is true; all four lists hold the same elements in the same order.
     */
    public ArrayList<PostSubjectTaxTable_.SubjectItemInfo> itemsOne;
    public ItemAdapter adapterOne;
    public ArrayList<PostSubjectTaxTable_.SubjectItemInfo> itemsTwo;
    public ItemAdapter adapterTwo;
    public ArrayList<PostSubjectTaxTable_.SubjectItemInfo> itemsThree;
    public ItemAdapter adapterThree;
    public ArrayList<PostSubjectTaxTable_.SubjectItemInfo> itemsFour;
    public ItemAdapter adapterFour;

    /**
     * 构造方法，参数是上下文、页卡标题以及使用哪组数据
     */
    public InputSubjectPagerAdapter(Context context, String[] titles, boolean isListOne) {
        super();

        this.context = context;
        this.isListOne = isListOne;

        // All four pages share one layout that contains the RecyclerView.
        View pageTwo = PopWindowUtils.inflateLayout(context, R.layout.choose_shenpi_viewpager_item);
        View pageThree = PopWindowUtils.inflateLayout(context, R.layout.choose_shenpi_viewpager_item);
        View pageOne = PopWindowUtils.inflateLayout(context, R.layout.choose_shenpi_viewpager_item);
        View pageFour = PopWindowUtils.inflateLayout(context, R.layout.choose_shenpi_viewpager_item);

        pageViews = new ArrayList<View>();
        pageViews.add(pageOne);
        pageViews.add(pageTwo);
        pageViews.add(pageThree);
        pageViews.add(pageFour);

        this.titles = titles;

        // Each mode must use only its own update method, since the other mode's lists are never
        // created.
        if (isListOne) {
            Log.d(logTag, "ISBPagerAdapter: list1");
            itemsOne = new ArrayList<>();
            itemsTwo = new ArrayList<>();
            itemsThree = new ArrayList<>();
            itemsFour = new ArrayList<>();
        } else {
            Log.d(logTag, "ISBPagerAdapter: list4");
            dataOne = new ArrayList<>();
            dataTwo = new ArrayList<>();
            dataThree = new ArrayList<>();
        }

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
        // Position runs from 0 to 3; the cached page is added again rather than inflated anew.
        View view = pageViews.get(position);
        container.addView(view);

        if (isListOne) {
            if (position == 0) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                // A new adapter replaces the field each time the page is instantiated, so the
                // delete handler and the update methods reach the latest adapter of each page.
                adapterOne = new ItemAdapter(itemsOne, 64, isListOne);
                adapterOne.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The inner position is the pressed row index, not the page index.
                        showDeleteDialog(itemsOne, adapterOne, position);
                    }
                });
                recyclerView.setAdapter(adapterOne);

            } else if (position == 1) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapterTwo = new ItemAdapter(itemsTwo, 73, isListOne);
                adapterTwo.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        showDeleteDialog(itemsTwo, adapterTwo, position);
                    }
                });
                recyclerView.setAdapter(adapterTwo);

            } else if (position == 2) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapterThree = new ItemAdapter(itemsThree, 74, isListOne);
                adapterThree.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        showDeleteDialog(itemsThree, adapterThree, position);
                    }
                });
                recyclerView.setAdapter(adapterThree);

            } else if (position == 3) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapterFour = new ItemAdapter(itemsFour, 88, isListOne);
                adapterFour.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        showDeleteDialog(itemsFour, adapterFour, position);
                    }
                });
                recyclerView.setAdapter(adapterFour);

            }
        } else {
            // In this mode pages 0 to 2 each get an adapter over their own data list.
            if (position == 0) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapterOne = new ItemAdapter(dataOne, 64, isListOne);
                recyclerView.setAdapter(adapterOne);

            } else if (position == 1) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapterTwo = new ItemAdapter(dataTwo, 73, isListOne);
                recyclerView.setAdapter(adapterTwo);

            } else if (position == 2) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapterThree = new ItemAdapter(dataThree, 74, isListOne);
                recyclerView.setAdapter(adapterThree);

            } else if (position == 2) {
                RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
                adapterThree = new ItemAdapter(dataThree, 74, isListOne);
                recyclerView.setAdapter(adapterThree);

            }
        }

        return view;
    }

    /**
     * On confirm, the subject code is read from itemsOne at the pressed position and passed with
     * that position to the activity's deleteSubject, then that index is removed from all four
     * lists and all four adapters refresh. Removing one index from each list keeps them mirrored,
     * and the position must be valid in each.
     */
    private void showDeleteDialog(final ArrayList<PostSubjectTaxTable_.SubjectItemInfo> items, final ItemAdapter adapter, int position) {
        deleteDialog = PopWindowUtils.showSureDialog(context, "是否删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputSubjectBalanceActivity.deleteSubject(itemsOne.get(position).getSubjectCode(), position);

                itemsOne.remove(position);
                itemsTwo.remove(position);
                itemsThree.remove(position);
                itemsFour.remove(position);
                adapterOne.notifyDataSetChanged();
                adapterTwo.notifyDataSetChanged();
                adapterThree.notifyDataSetChanged();
                adapterFour.notifyDataSetChanged();
                PopWindowUtils.dismissDialog(deleteDialog);
            }
        });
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
        // The page leaves the container but stays in pageViews for the next instantiateItem.
        container.removeView(pageViews.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for each of the four pages.
        return titles[position];
    }

    private void sortItems(List<PostSubjectTaxTable_.SubjectItemInfo> items) {
        Collections.sort(items, new Comparator<PostSubjectTaxTable_.SubjectItemInfo>() {
            @Override
            public int compare(PostSubjectTaxTable_.SubjectItemInfo o1, PostSubjectTaxTable_.SubjectItemInfo o2) {
                // Sort values are compared as text, not as numbers: 1002 comes before 2 because
                // the character 1 is less than 2.
                return new String(o1.getSort() + "").compareTo(new String(o2.getSort() + ""));
            }
        });
    }

    /**
     * Each data list receives the same subject elements; adapters one to three must already exist.
     */
    public void updateDataLists(List<QuerySubject_.QuerySubjectData_> subjectList) {
        dataOne.clear();
        dataTwo.clear();
        dataThree.clear();

        dataOne.addAll(subjectList);
        dataTwo.addAll(subjectList);
        dataThree.addAll(subjectList);

        adapterOne.notifyDataSetChanged();
        adapterTwo.notifyDataSetChanged();
        adapterThree.notifyDataSetChanged();
    }

    public void updateItems(List<PostSubjectTaxTable_.SubjectItemInfo> items) {
        itemsOne.clear();
        itemsTwo.clear();
        itemsThree.clear();
        itemsFour.clear();
        for (int i = 0; i < items.size(); i++) {
            PostSubjectTaxTable_.SubjectItemInfo item = items.get(i);
            // A subject code such as 1001 becomes sort value 1001; a code that is not a decimal
            // number throws NumberFormatException.
            item.setSort(Long.parseLong(item.getSubjectCode()));
        }

        // Sorts the caller's list in place before copying it into the four lists.
        sortItems(items);
        itemsOne.addAll(items);
        itemsTwo.addAll(items);
        itemsThree.addAll(items);
        itemsFour.addAll(items);

        adapterOne.notifyDataSetChanged();
        adapterTwo.notifyDataSetChanged();
        adapterThree.notifyDataSetChanged();
        adapterFour.notifyDataSetChanged();
    }

}
