package app.ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import d.b.h0;
import d.p.b.k_2;
import d.p.b.o;

import java.util.List;

public class FragmentListPagerAdapter extends o {

    public List<Fragment> fragments;

    /**
     * The list is kept by reference, not copied. Changes to it show up in getCount and the
     * fragment lookup.
     */
    public FragmentListPagerAdapter(@h0 k_2 fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @h0
    @Override
    public Fragment a(int position) {
        // position must be within 0 to size-1, or get throws.
        Fragment fragment = fragments.get(position);

        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * This override is empty and does not call super.
     */
    @Override
    public void destroyItem(@h0 ViewGroup container, int position, @h0 Object object) {
    }
}
