/*
 * Shows each fragment of a given list as one page of a pager, in list order.
 */
package app.ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, and getCount reads its size on each call.
     */
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The empty body replaces FragmentPagerAdapter's default detach, so pages leaving the kept
     * range are not detached by this adapter.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
