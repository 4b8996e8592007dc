/*
 * Inflates the stagger layout and declares fields for a RecyclerView and a HomeAdapter. Its
 * onCreate and onViewCreated overrides only call the superclass, so the page shows the layout with
 * no list setup.
 */
package app.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import app.ui.adapter.HomeAdapter;

public class StaggerFragment extends Fragment {
    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_2__stagger, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
