/*
 * Hosts a tabbed page with three child fragments in a ViewPager. initViews adds titled tabs,
 * builds the pages in the same order as tabTitles and links the TabLayout to the pager. The pager
 * opens at tabIndex, which other code may set before the view is built. onResume restyles the
 * first tab's title once, using a static flag.
 */
package app.salary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;

import app.ui.pager.TitledFragmentPagerAdapter;
import app.util.TabUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Host page with the bill, approval and payment tabs.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    public List<Fragment> fragments;
    public Context context;


    public String logTag = "MainFragment";
    public String[] tabTitles = {"票据", "审批","付款"};

    /**
     * tabIndex is read only when the pager is set up; changing it afterwards requires calling
     * setCurrentItem as well.
     */
    public int tabIndex = 0, currentIndex = 0;//第几个标签，viewpager当前页面


    public ViewPager viewPager;
    public TabLayout tabLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the context from the container, so inflating without a parent container would
        // throw here.
        context = container.getContext();
        return inflater.inflate(R.layout.fragment_main,container, false);}


    /**
     * Static, so the first-tab styling happens once per process, not once per fragment instance.
     */
    public static boolean sTipShown = false;
    @Override
    public void onResume() {
        super.onResume();
        if (!sTipShown) {
            sTipShown = true;
            // tabLayout is assigned in onViewCreated, which runs before onResume.
            TabUtils.applyTabStyle(tabLayout.getTabAt(0), context,tabTitles[0], 24, "#000000");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initViews(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.main_fragment_tab);
        viewPager = view.findViewById(R.id.main_fragment_pager);
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        fragments = new ArrayList<>();
        // Order must match tabTitles, and LinearFragment relies on approval at 1 and payment at 2.
        fragments.add(new PiaoJuFragment());
        fragments.add(new ApprovalFragment());
        fragments.add(new FuKuanFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex);
    }
}
