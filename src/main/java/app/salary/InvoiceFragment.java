/*
 * Shows an invoice page whose listeners are set up only once, after the view exists and the page
 * is visible. Either onViewCreated or setUserVisibleHint can come last, so both run the same gate.
 * The argument constructor picks the layout and mode and turns on a mask that swallows taps. The
 * back button finishes the host activity, and every other wired control shows a "service not
 * enabled" dialog. hasPopupShowing closes popups for a back-press style check.
 */
package app.salary;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mzcfo.mz.R;

import app.util.PopWindowUtils;

public class InvoiceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used by the no-argument constructor; the two-argument constructor replaces it.
     */
    public int layoutRes = R.layout.activity_invoice;
    public String logTag = "invoice_jyl";
    public View fragmentView,rootContainer;


    public static final int TIMEOUT_MS = 200;
    public static final int PAGE_SIZE = 25;
    public String[] goodsNames ={"*谷物*玉米","*计算机*计算机","*计算机*微软","*运输*汽车","*现代服务*网站设计"};

    public boolean hasMask;
    public PopupWindow invoicePopup, maskPopup, goodsPopup, settingPopup;
    public SQLiteDatabase database;

    public View containerView,nameView,goodsView,setButton, sureView;
    public TextView goodsNameText;


    public boolean showTips = true;
    public int mode = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView: ");
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(logTag, "onViewCreated: ");
        fragmentView = view;
        // A click listener makes the mask clickable, so it takes in taps meant for the views under
        // it; the empty body does nothing with them.
        if (hasMask)view.findViewById(R.id.mv_invoice_mask).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {}});
        if (isVisibleLoaded){
            // Cleared before loading, so whichever of the two callbacks passes the gate first runs
            // the setup, and the other skips it.
            if (needLoad){
                needLoad = false;
                loadInvoiceData();
                initViews(view);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(logTag, "setUserVisibleHint: "+isVisibleToUser);
        // Covers the hint arriving after the view exists; fragmentView was stored in
        // onViewCreated, and initViews returns at once if it is still null.
        if (isVisibleLoaded){
            if (needLoad){
                needLoad = false;
                loadInvoiceData();
                initViews(fragmentView);
            }
        }
    }

    public InvoiceFragment(){}

    /**
     * The framework recreates fragments through the no-argument constructor, which keeps the
     * default layout, mode 0 and no mask.
     */
    public InvoiceFragment(int layoutRes,int mode) {
        this.mode = mode;
        hasMask = true;
        this.layoutRes = layoutRes;
    }

    private void loadInvoiceData() {
    }


    //控件监听
    private void initViews(View view) {
        // Skips wiring when no view has been created yet.
        if (view==null) return;
        view.findViewById(R.id.invoice_back).setOnClickListener(this);
        ((View)view.findViewById(R.id.invoice_sure)).setOnClickListener(this);

        containerView = view.findViewById(R.id.invoice_container);

        setButton = view.findViewById(R.id.invoice_set);
        setButton.setOnClickListener(this);

        view.findViewById(R.id.invoice_goods_name).setOnClickListener(this);
        goodsNameText = view.findViewById(R.id.invoice_goods_name_text);
        goodsNameText.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // The confirm, settings and goods-name views are registered too and fall through to the
        // default dialog.
        switch (v.getId()) {
            case R.id.invoice_back:
                getActivity().finish();
                break;
            default:
                PopWindowUtils.showInfoDialog(getContext(),"您未开通此服务");
                break;
        }
    }





    /**
     * Checks settings, then goods, then the invoice popup, and stops at the first one
     * PopWindowUtils reports for, returning true; returns false when none does.
     */
    public boolean hasPopupShowing() {
        if (PopWindowUtils.dismissPopupChecked(settingPopup)) {
            return true;
        }
        if (PopWindowUtils.dismissPopupChecked(goodsPopup)) {
            return true;
        }
        if (PopWindowUtils.dismissPopupChecked(invoicePopup)) {
            return true;
        }
        return false;
    }


}
