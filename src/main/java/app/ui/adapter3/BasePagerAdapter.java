/*
 * Serves one page per list element: each page is a freshly inflated item_base view added to the
 * container. The view itself is the page key, so isViewFromObject compares identity and
 * destroyItem removes that same view. The page content does not read the list, which only sets the
 * page count.
 */
package app.ui.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {

    public Context context;
    public List<?> data;

    public BasePagerAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since its size is read directly.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view =
                View.inflate(context, R.layout.item_base, null);
        TextView textView = view.findViewById(R.id.tv);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object received is the view that instantiateItem returned, so it can be cast back
        // and removed.
        container.removeView((View) object);
    }
}
