/*
 * Work bench page whose entries each launch an activity. Listeners are registered every time the
 * view is created, and one onClick switch maps each entry id to its target. The invoice, salary,
 * leave and roster entries open their activities with ActivityNavigator's slide-in start. The
 * social security entry opens the vertical list activity with an int extra. Clicks on any other id
 * do nothing.
 */
package app.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.InvoiceActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.RosterActivity;
import com.zenvevia.jizhang.jizhang.activity_.SalaryManagerActivity;
import com.zenvevia.jizhang.jizhang.activity_.VacateActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ActivityNavigator;

/**
 * Work bench: each entry opens its activity.
 */
public class WorkBenchFragment extends Fragment implements View.OnClickListener {

    /**
     * The roster entry is registered three times; setOnClickListener replaces, so this equals one
     * call.
     */
    private void initViews(View view) {
        view.findViewById(R.id.work_bench_roster).setOnClickListener(this);
        view.findViewById(R.id.work_bench_invoice).setOnClickListener(this);
        view.findViewById(R.id.work_bench_salary).setOnClickListener(this);
        view.findViewById(R.id.work_bench_ss).setOnClickListener(this);
        view.findViewById(R.id.work_bench_request).setOnClickListener(this);
        view.findViewById(R.id.work_bench_roster).setOnClickListener(this);
        view.findViewById(R.id.work_bench_roster).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 社保 is kept per employee in the salary section's pay files (position 3).
        switch (v.getId()) {
            case R.id.work_bench_invoice:
                ActivityNavigator.startActivitySlideIn(getActivity(), InvoiceActivity.class);
                break;
            case R.id.work_bench_salary:
                ActivityNavigator.startActivitySlideIn(getActivity(), SalaryManagerActivity.class);
                break;
            case R.id.work_bench_ss:
                // Unlike the other entries, this one starts the activity with an int "position"
                // extra instead of the slide-in start.
                ActivityNavigator.startActivityWithExtraInt(getActivity(), Main2ListVerticalActivity.class, "position", 3);
                break;
            case R.id.work_bench_request:
                // The request entry opens VacateActivity.
                ActivityNavigator.startActivitySlideIn(getActivity(), VacateActivity.class);
                break;
            case R.id.work_bench_roster:
                ActivityNavigator.startActivitySlideIn(getActivity(), RosterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_bench, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired on each view creation, so a recreated view gets them again.
        initViews(view);
    }
}
