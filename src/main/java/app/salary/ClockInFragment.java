/*
 * Shows the clock-in screen by inflating fragment_clock_in into the container, without attaching
 * it, and adds no other behaviour.
 */
package app.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mzcfo.mz.R;

public class ClockInFragment extends Fragment {//打卡界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clock_in, container, false);
    }
}
