/*
 * Leave request page that opens two popups. Setup waits for the same BaseFragment gate as the
 * approval page: isVisibleLoaded and needLoad, checked from onViewCreated or setUserVisibleHint,
 * with needLoad cleared so setup runs once. The reason and detail popup views are inflated on
 * first use and reused. Each show stores its PopupWindow so the back button and hasOpenPopup can
 * dismiss it.
 */
package app.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mzcfo.mz.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.PopWindowUtils;

/**
 * Leave request page with the reason popup and the detail popup.
 */
public class VacateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Anchor view for the bottom reason popup.
     */
    public View vacateContainer;
    public PopupWindow applyPopup;
    public View reasonView;
    public PopupWindow detailPopup;
    public View detailView;
    public View contentView;

    private void loadVacateData() {
    }

    /**
     * Wires the reason text and the post button; the detail popup's back button is wired when that
     * popup is first inflated.
     */
    private void initViews(View view) {
        view.findViewById(R.id.vacate_reason_text).setOnClickListener(this);
        vacateContainer = view.findViewById(R.id.vacate_container);
        view.findViewById(R.id.vacate_post).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vacate_reason_text:
                if (reasonView == null) {
                    // Inflated once and reused; each click shows a new bottom popup anchored at
                    // vacateContainer and replaces applyPopup.
                    reasonView = PopWindowUtils.inflateLayout(getActivity(),
                            R.layout.pop_vacate_apply);
                }
                applyPopup = PopWindowUtils.showBottomPopup(getActivity(),
                        reasonView, vacateContainer);
                break;
            case R.id.vacate_post:
                if (detailView == null) {
                    // The back listener is set inside the null check, so it is wired only once for
                    // the reused view.
                    detailView = PopWindowUtils.inflateLayout(getActivity(),
                            R.layout.pop_vacate_detail);
                    detailView.findViewById(R.id.vacate_detail_back)
                            .setOnClickListener(this);
                }
                detailPopup = PopWindowUtils.showDraggablePopupCentered(getActivity(),
                        detailView);
                break;
            case R.id.vacate_detail_back:
                // Dismisses through dismissPopupChecked, the same helper hasOpenPopup uses.
                PopWindowUtils.dismissPopupChecked(detailPopup);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_vacate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        // Clearing needLoad first limits setup to the first hook that finds both flags set.
        if (isVisibleLoaded && needLoad) {
            needLoad = false;
            loadVacateData();
            initViews(view);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses the view saved in onViewCreated.
        if (isVisibleLoaded && needLoad) {
            needLoad = false;
            loadVacateData();
            initViews(contentView);
        }
    }

    // True when the apply or the detail popup was open and has been closed.
    public boolean hasOpenPopup() {
        // The apply popup is checked first, and the method returns as soon as one popup closes, so
        // one call closes at most one.
        if (PopWindowUtils.dismissPopupChecked(applyPopup)) return true;
        if (PopWindowUtils.dismissPopupChecked(detailPopup)) return true;
        return false;
    }
}
