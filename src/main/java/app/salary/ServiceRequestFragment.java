/*
 * Inflates fragment_service_request and adds no other behaviour.
 */
package app.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mzcfo.mz.R;

/**
 * Shows the service request layout.
 */
public class ServiceRequestFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_request, container, false);
    }
}
