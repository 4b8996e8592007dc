/*
 * Shows a list of fragments as pager pages, with the title for each page taken from the same
 * position in a parallel array.
 */
package app.ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager adapter with a title for each page.
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    /**
     * Indexed by page position, so it needs at least as many entries as fragments; a shorter array
     * throws ArrayIndexOutOfBoundsException in getPageTitle.
     */
    public String[] titles;

    public TitledFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Keeps FragmentPagerAdapter's default of detaching pages that leave the kept range.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds check; the title comes straight from the array by position.
        return titles[position];
    }
}
