/*
 * Tracks whether a fragment's view exists and whether the pager has marked it visible, and sets
 * isVisibleLoaded once both are true, whichever comes last. Subclasses read isVisibleLoaded
 * together with needLoad to load their content one time. onVisible, onInvisible and loadData are
 * empty hooks for subclasses to override.
 */
package app.salary;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public boolean isViewCreated = false;//界面是否已创建完成

    public boolean hintReceived = true;//用户提示是否开启

    public boolean isVisibleLoaded = false;//对用户是否可见（是否开始可以加载数据）
    public boolean needLoad = true;//数据是否需要加载
    public String TAG="jyl_BaseFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: "+isViewCreated);
        // Subclasses inflate their own layouts instead of relying on this call.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the check below, and before setUserVisibleHint runs again, so that a
        // later visible hint also sets the loaded flag.
        isViewCreated = true;
        Log.d(TAG, "onViewCreated: ");
        // isViewCreated was just set, so this reduces to hintReceived.
        if (isViewCreated&&hintReceived){
            isVisibleLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: "+isVisibleToUser);
        // Records the latest hint so onViewCreated only marks a visible page as loaded.
        hintReceived = isVisibleToUser;
        // isVisibleLoaded is only ever set to true here and in onViewCreated, never back to false,
        // so a page hidden later still counts as loaded.
        if (isViewCreated&&isVisibleToUser){
            isVisibleLoaded = true;
        }
    }
    public void onVisible(){
    }

    public void onInvisible(){}
    public void loadData(){}

}
