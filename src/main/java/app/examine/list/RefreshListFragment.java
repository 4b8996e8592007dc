/*
 * Inflates a layout and stores its swipe-refresh container and recycler view in public fields.
 * onViewCreated runs bindViews before setupContent, so the fields are assigned before setupContent
 * is called; setupContent is empty, so nothing is attached to either view yet.
 */
package app.examine.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzcfo.mz.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RefreshListFragment extends Fragment {
    /**
     * Null until bindViews runs from onViewCreated.
     */
    public SwipeRefreshLayout swipeRefresh;

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupContent(view);
    }

    /**
     * Called after bindViews, so both view fields are already set when it runs.
     */
    private void setupContent(View rootView) {

    }

    private void bindViews(View rootView) {
        swipeRefresh = rootView.findViewById(R.id
                .swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_cc);
    }
}
