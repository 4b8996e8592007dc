/*
 * Runs after the 800 ms delay and exits early if ClickThrottle2 reports that its delay has not
 * elapsed. Otherwise it refreshes the presenter's tabs and restyles one tab in the highlight
 * colour.
 */
package app.salary;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

import app.util.ClickThrottle2;
import app.util.TabUtils;

public class TabSelectDelayedRunnable implements Runnable {
    private final TabSelectRunnable selectRunnable;

    public TabSelectDelayedRunnable(TabSelectRunnable selectRunnable) {
        this.selectRunnable = selectRunnable;
    }

    @Override
    public void run() {
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }

        final PiaoJuFragment fragment = selectRunnable.listener.fragment;
        Log.d("frqBillClass", "aite_choose_viewpager22");
        PiaoJuFragment.getPresenter(fragment).refreshTabs();
        // In approval mode "11", the first tab always gets a fixed title. Otherwise the tab at the
        // selected index takes its title from getTabTitles, so that array needs an entry for every
        // page index.
        if (!fragment.approvalModeCode.equals("11")) {
            TabLayout.Tab tab = selectRunnable.listener.tabLayout.getTabAt(selectRunnable.index);
            String[] titles = PiaoJuFragment.getTabTitles(fragment);
            TabUtils.applyTabStyle(tab, fragment.getActivity(), titles[selectRunnable.index], selectRunnable.listener.position, "#4C8AFC");
        } else {
            TabLayout.Tab tab = selectRunnable.listener.tabLayout.getTabAt(0);
            TabUtils.applyTabStyle(tab, fragment.getActivity(), "记账", selectRunnable.listener.position, "#4C8AFC");
        }
    }
}
