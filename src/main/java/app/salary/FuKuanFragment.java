/*
 * Lists vouchers waiting for payment as cards and opens a voucher's detail screen when one is
 * tapped. When the view is created it builds the adapter over detailList and posts a query for the
 * first page. The OkHttp callback parses the reply on a background thread and hands it to the
 * main-thread handler as message 1. The handler then appends the entries and refreshes the
 * adapter. One onClick handles the bank-info button and the buttons of the dialogs and popups it
 * opens.
 */
package app.salary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.BaoXiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckList_;
import com.zenvevia.jizhang.jizhang.bean_.PayListPost_;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FuKuanFragment extends BaseFragment implements View.OnClickListener, ItemAdapter.OnItemClickListener {
    public View fragmentView,containerView;
    public View rootView;
    public String logTag = "FuKuanFragment_jyl";


    public static final int TYPE_CARD = 28;//加个常量设置列表item卡片效果还是行效果
    public static final int TYPE_ROW = 36;
    /**
     * Same value that onItemClick2 passes as function_tag.
     */
    public static final int FUNCTION_TAG = 4;
    public RecyclerView recyclerView,payRecycler,rosterRecycler,popRecycler;
    public ItemAdapter adapter;
    /**
     * The adapter holds this same list object, so appending to it and calling notifyDataSetChanged
     * is what updates the screen.
     */
    public List<BillCheckDetail_> detailList;//存放页面卡片对应单据的信息
    public TextView totalText,sumText,amountText,payText;

    public View rosterView;
    public AlertDialog tipsDialog,inputDialog,rosterDialog;
    public View tipsDialogView,inputDialogView,cancelPopView,sureMoneyPopView;
    public PopupWindow sureMoneyPopup, cancelPopup,rosterPopup;
    public View popView,payPopupView;
    public PopupWindow bankPopup;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView: ");
        return inflater.inflate(R.layout.fragment_fu_kuan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The superclass still updates its view and visibility flags, but this page loads at once
        // whether or not it is visible.
        super.onViewCreated(view, savedInstanceState);
        this.fragmentView = view;
        Log.d(logTag, "onViewCreated: ");
        // Must come before loadPayList, because the handler writes into detailList and adapter,
        // which initViews creates.
        initViews(view);
        loadPayList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs; the visibility flags are kept up to date by the superclass.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(logTag, "setUserVisibleHint: "+isVisibleToUser);
    }


    private void initViews(View view) {
        this.rootView = view;
        containerView = view.findViewById(R.id.fu_kuan_container);
        recyclerView = view.findViewById(R.id.fu_kuan_recycler);
        view.findViewById(R.id.fu_kuan_bank_post).setOnClickListener(this);

        // A new list is made each time the view is created, so a recreated view starts empty
        // before the reply is appended.
        detailList = new ArrayList<>();
        adapter = new ItemAdapter(detailList, TYPE_CARD);//设置卡片模式
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadPayList() {
        PayListPost_ queryPost = new PayListPost_();
        // Requests page 1 with 10 entries for the stored enterprise and user, so at most the first
        // 10 waiting vouchers are asked for.
        queryPost.setEnterpriseId(UserPrefs.getEnterpriseId(getContext())).setPageNum(1).setPageSize(10).setUserId(UserPrefs.getUserId(getContext()));
        String data = new Gson().toJson(queryPost);
        // OkHttp runs this Callback on a background thread, so the UI is not touched here; results
        // go through handler.
        HttpUtils.postLoginToken(getContext(), data, "https://api.ledger.example/voucher/billPay/v1/queryVoucherWaitForPayList", "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                HttpUtils httpUtils = new HttpUtils();
                BillCheckList_ result = (BillCheckList_) httpUtils.parseResponseAuth(response, BillCheckList_.class);
                // what = 1 is the only case the handler acts on, and msg.obj carries the parsed
                // list.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the fragment,
     * so handleMessage runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    BillCheckList_ result = (BillCheckList_) msg.obj;
                    // Code 0 is treated as success; any other code shows a short toast and leaves
                    // the list as it is.
                    if (result.getCode()==0){
                        // Appends rather than replaces, so each successful reply adds its entries
                        // after those already shown.
                        detailList.addAll(result.getData().getList());
                        adapter.notifyDataSetChanged();
                    }else {
                       PopWindowUtils.showShortToast(getContext(),"服务器开小差，请稍后再试");
                    }
                    break;
            }
        }
    };



    @Override
    public void onClick(View v) {
        // Only the bank-info button is registered in initViews; the dialog buttons route here
        // because each dialog registers this fragment when it is built.
        switch (v.getId()) {

            case R.id.tips_roster_cancel_1:
                rosterDialog.dismiss();
                break;

            case R.id.fu_kuan_bank_post:
                // A new tips dialog view is inflated on every tap, and tipsDialog is overwritten
                // with the dialog just shown.
                tipsDialogView = PopWindowUtils.inflateLayout(getContext(), R.layout.dialog_tips);//目前用作填写银行信息提示用
                final TextView tipsText = tipsDialogView.findViewById(R.id.tips_text);
                tipsText.setText("请先完善银行信息");
                tipsDialogView.findViewById(R.id.tips_dialog_sure).setOnClickListener(this);
                tipsDialogView.findViewById(R.id.tips_dialog_cancel).setOnClickListener(this);
                tipsDialog = PopWindowUtils.showCenterDialogFixed(getContext(), tipsDialogView);
                break;
            case R.id.tips_dialog_sure:
                // Opens the company-info screen and leaves the tips dialog on screen.
                ActivityNavigator.startActivityFromContext(getContext(), CompleteCompanyInfoActivity.class);
                break;
            case R.id.tips_dialog_cancel:
                tipsDialog.dismiss();
                break;


            case R.id.pop_sure_money_btn:
                // Inflated without a parent, and its cancel and confirm buttons are wired back to
                // this listener.
                inputDialogView = LayoutInflater.from(getContext()).inflate(R.layout.input_dialog, null);
                inputDialogView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
                inputDialogView.findViewById(R.id.dialog_sure).setOnClickListener(this);
                inputDialog = PopWindowUtils.showCenterDialogFixed(getContext(), inputDialogView);
                break;

            case R.id.pop_sure_money_back:
                PopWindowUtils.dismissPopupChecked(sureMoneyPopup);
                break;

            case R.id.pop_pay_cancel:
                PopWindowUtils.dismissPopupChecked(cancelPopup);
                break;
        }
    }

    @Override
    public void onItemClick2(View v, int position) {
        // position indexes the same list the adapter displays, so it matches the tapped card.
        BillCheckDetail_ billCheckDetail = detailList.get(position);
        Intent intent = new Intent(getContext(), BaoXiaoActivity.class);
        intent.putExtra("workflowId",billCheckDetail.getWorkflowId());
        int function_tag = 4;
        intent.putExtra("function_tag",function_tag);
        // The shared-element transition name is built from the tag, e.g. "FuKuanFragment_4".
        ActivityNavigator.startIntentSlideInShared(intent, getActivity(), v, "FuKuanFragment_"+function_tag);
    }
}
