package app.ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import d.b.h0;
import d.b.i0;
import d.p.b.k_2;
import d.p.b.o;

import java.util.List;

/**
 * Fragment pager adapter with a title for each page.
 */
public class TitledFragmentPagerAdapter extends o {

    public List<Fragment> fragments;
    public String[] titles;

    /**
     * titles must have at least as many entries as fragments, because getPageTitle indexes it by
     * page position.
     */
    public TitledFragmentPagerAdapter(@h0 k_2 fm, List<Fragment> fragments, String[] titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @h0
    @Override
    public Fragment a(int position) {
        Fragment fragment = fragments.get(position);

        return fragment;
    }

    @Override
    public void destroyItem(@h0 ViewGroup container, int position, @h0 Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @i0
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if titles is shorter than fragments.
        return titles[position];
    }
}
