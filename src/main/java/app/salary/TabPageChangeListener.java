/*
 * Reacts to a ViewPager page change by setting the fragment's current type from the page index. It
 * then restores the cached approver and payer for the approver type from user preferences. The
 * cached JSON is parsed with Gson into ApproverDataBean, copied into the first, second or third
 * set of fragment fields, and then shown through the presenter. Finally it marks the approver as
 * loaded and posts a TabSelectRunnable, which restyles the selected tab after a delay.
 */
package app.salary;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvevia.jizhang.jizhang.bean_.ApproverDataBean;

import app.util.UserPrefs;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PiaoJuFragment fragment;
    final TabLayout tabLayout;
    /**
     * TabSelectDelayedRunnable passes this unchanged to TabUtils.applyTabStyle. The selected page
     * index travels separately in TabSelectRunnable.
     */
    final int position;

    public TabPageChangeListener(PiaoJuFragment fragment, TabLayout tabLayout, int position) {
        this.fragment = fragment;
        this.tabLayout = tabLayout;
        this.position = position;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int i) {
        // A page index outside 0 to 2 leaves the current type as it was, but the approver lookup
        // below still runs.
        Log.d("frqBillClass", "aite_choose_viewpager");
        // pages 0, 1 and 2 map to types 10, 20 and 30
        switch (i) {
            case 0:
                PiaoJuFragment.setCurrentType(fragment, PiaoJuFragment.MODE_USE);
                break;
            case 1:
                PiaoJuFragment.setCurrentType(fragment, PiaoJuFragment.TAB_EXPENSE);
                break;
            case 2:
                PiaoJuFragment.setCurrentType(fragment, PiaoJuFragment.MODE_CASHOUT);

                break;
        }

        // The literal text "null" means no approver is cached for this key. str must not be null,
        // since equals is called on it.
        String str = UserPrefs.getStringByKey(fragment.getActivity(), PiaoJuFragment.getCacheKeyPrefix(fragment) + PiaoJuFragment.getApproverType(fragment));


        if (!str.equals("null")) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            ApproverDataBean bean = parser.fromJson(str, ApproverDataBean.class);
            if (bean != null) {
                // Only MODE_USE and TAB_EXPENSE have their own branches, and any other approver
                // type falls to the third set of fields. Every branch also overwrites the shared
                // payer id.
                if (PiaoJuFragment.getApproverType(fragment) == PiaoJuFragment.MODE_USE) {
                    PiaoJuFragment.setFirstCheckId(fragment, bean.getCheckId());
                    PiaoJuFragment.setFirstPayerId(fragment, bean.getPayerId());
                    PiaoJuFragment.setPayerId(fragment, bean.getPayerId());
                    PiaoJuFragment.setFirstApproverName(fragment, bean.getApproverName());
                    PiaoJuFragment.setFirstPayerName(fragment, bean.getPayerName());
                } else if (PiaoJuFragment.getApproverType(fragment) == PiaoJuFragment.TAB_EXPENSE) {
                    PiaoJuFragment.setSecondCheckId(fragment, bean.getCheckId());
                    PiaoJuFragment.setSecondPayerId(fragment, bean.getPayerId());
                    PiaoJuFragment.setPayerId(fragment, bean.getPayerId());
                    PiaoJuFragment.setSecondApproverName(fragment, bean.getApproverName());
                    PiaoJuFragment.setSecondPayerName(fragment, bean.getPayerName());
                } else {
                    PiaoJuFragment.setThirdCheckId(fragment, bean.getCheckId());
                    // In this branch setThirdPayerId receives the payer id.
                    PiaoJuFragment.setThirdPayerId(fragment, bean.getPayerId());
                    PiaoJuFragment.setPayerId(fragment, bean.getPayerId());
                    PiaoJuFragment.setThirdApproverName(fragment, bean.getApproverName());
                    PiaoJuFragment.setThirdPayerName(fragment, bean.getPayerName());
                }
            }

        }
        // This runs after the fields are set, so the presenter sees the values just loaded. If
        // Gson returned null, the presenter shows whatever the fragment already held. The first
        // type is shown by check id and approver name, the others by approver and payer name.
        if (!str.equals("null")) {

            if (PiaoJuFragment.getPresenter(fragment) != null) {
                if (PiaoJuFragment.getApproverType(fragment) == PiaoJuFragment.MODE_USE) {
                    PiaoJuFragment.getPresenter(fragment).showFirstApprover(PiaoJuFragment.getFirstCheckId(fragment), PiaoJuFragment.getFirstApproverName(fragment));
                } else if (PiaoJuFragment.getApproverType(fragment) == PiaoJuFragment.TAB_EXPENSE) {
                    PiaoJuFragment.getPresenter(fragment).showSecondApprover(PiaoJuFragment.getSecondApproverName(fragment), PiaoJuFragment.getSecondPayerName(fragment));

                } else {
                    PiaoJuFragment.getPresenter(fragment).showThirdApprover(PiaoJuFragment.getThirdApproverName(fragment), PiaoJuFragment.getThirdPayerName(fragment));
                }
            }
        }
        // Set even when nothing was cached.
        fragment.hasLoadedApprover = true;
        fragment.getActivity().runOnUiThread(new TabSelectRunnable(this, i));
    }
}
