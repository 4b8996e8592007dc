/*
 * Shows the profile page, where each of four rows opens its own activity. The rows are wired in
 * onViewCreated, and onClick maps each view id to an activity started with the context captured in
 * onCreateView. Any other id is ignored.
 */
package app.salary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.IntroductionActivity;
import com.zenvevia.jizhang.jizhang.activity_.MyCompanyActivity;
import com.zenvevia.jizhang.jizhang.activity_.SetAccountActivity;
import com.zenvevia.jizhang.jizhang.activity_.WorkerActivity;

import app.util.ActivityNavigator;

public class MyFragment extends Fragment implements View.OnClickListener {
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for onClick; taken from the container, so inflating without a parent container
        // would throw.
        context = container.getContext();
        return inflater.inflate(R.layout.fragment_my,container, false);}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each registered row routes to onClick, whose switch cases match these four ids.
        view.findViewById(R.id.myfragment_my_company).setOnClickListener(this);
        view.findViewById(R.id.myfragment_tip).setOnClickListener(this);
        view.findViewById(R.id.myfragment_introduct).setOnClickListener(this);
        view.findViewById(R.id.myfragment_set_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myfragment_my_company://我的公司
                ActivityNavigator.startActivityFromContext(context, MyCompanyActivity.class);
                break;
            case R.id.myfragment_tip://员工
                ActivityNavigator.startActivityFromContext(context, WorkerActivity.class);
                break;
            case R.id.myfragment_introduct:
                // The introduction row opens IntroductionActivity.
                ActivityNavigator.startActivityFromContext(context, IntroductionActivity.class);
                break;
            case R.id.myfragment_set_account://设置
                ActivityNavigator.startActivityFromContext(context, SetAccountActivity.class);
                break;
            default:
                // Ids not listed above do nothing.
                break;
        }
    }

}
