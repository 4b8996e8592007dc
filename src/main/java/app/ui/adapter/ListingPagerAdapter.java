/*
 * Drives a six-page asset list pager: page 0 lists intangible assets and pages 1 to 5 list fixed
 * assets of one category each, titled from assetCategories. The constructor inflates all six page
 * views and pairs each with its own row list and BillListAdapter at the same index, and these are
 * reused whenever the pager instantiates a page. Instantiating a page, or calling refreshPage with
 * a month, posts a request for up to 1000 rows, fills that page's list in place and shows either
 * running totals or a no-data placeholder. Clicks open popups for disposing of or adding an asset,
 * whose pickers write the chosen text back into the tapped field.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ZiChanXiangQingActivity;
import com.zenvevia.jizhang.jizhang.bean_.ZCListBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 资产清单的分页适配器
 */
public class ListingPagerAdapter extends PagerAdapter implements View.OnClickListener{
    /**
     * Read by index in getPageTitle, so its order must match the page positions; the same six
     * labels are offered in openCategoryDialog.
     */
    public String[] assetCategories = {"无形资产WX", "电子设备DZ","家具设备JJ", "运输设备YS",
            "房屋建筑FW","机器机械JQ"};
    /**
     * Row type handed to every page's BillListAdapter, as opposed to 69 used by the picker
     * dialogs.
     */
    public static final int ITEM_TYPE_ASSET=107;
    public String logTag="app_ListingPagerAdapter";
    public Activity activity;
    /**
     * pages, adapters and dataLists are parallel lists of six entries, where index equals page
     * position.
     */
    public List<View> pages;
    public List<BillListAdapter> adapters;
    public List<List<ZCListBean.DataBean.ListBean>> dataLists;
    /**
     * Builds all six pages up front; for each one a fresh empty list is given to a new
     * BillListAdapter and the same list object is kept in dataLists, so the loaders can fill it in
     * place later.
     */
    public ListingPagerAdapter(Activity activity) {
        this.activity = activity;
        pages = new ArrayList<>();
        View item1 = PopWindowUtils.inflateLayout(activity, R.layout.listing_vp_item);
        View item2 = PopWindowUtils.inflateLayout(activity, R.layout.listing_vp_item);
        View item3 = PopWindowUtils.inflateLayout(activity, R.layout.listing_vp_item);
        View item4 = PopWindowUtils.inflateLayout(activity, R.layout.listing_vp_item);
        View item5 = PopWindowUtils.inflateLayout(activity, R.layout.listing_vp_item);
        View item6 = PopWindowUtils.inflateLayout(activity, R.layout.listing_vp_item);
        pages.add(item1);
        pages.add(item2);
        pages.add(item3);
        pages.add(item4);
        pages.add(item5);
        pages.add(item6);
        adapters=new ArrayList<>();
        dataLists=new ArrayList<>();
        // Runs once per inflated page, keeping the three lists the same length.
        for (int i = 0; i < pages.size(); i++) {
            List<ZCListBean.DataBean.ListBean> pageData = new ArrayList<>();
            dataLists.add(pageData);
            adapters.add(new BillListAdapter(pageData, ITEM_TYPE_ASSET));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pages and instantiateItem adds the same view back.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        // Fixed at six, the number of views added in the constructor.
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // position is 0 to 5 here, matching the six titles.
        return assetCategories[position];
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page's data list and adapter are created once in the constructor and reused here,
        // so index i of dataLists and adapters always matches position i, as refreshPage expects.
        View item = pages.get(position);
        container.addView(item);
        TextView sd_remain = item.findViewById(R.id.sd_remain_value);
        TextView sd_old = item.findViewById(R.id.sd_calmulate_old);
        TextView sdoriginal = item.findViewById(R.id.sd_original_value);
        RecyclerView listing_vp_recycler = item.findViewById(R.id.listing_vp_recycler);
        List<ZCListBean.DataBean.ListBean> dataList = dataLists.get(position);
        BillListAdapter billListAdapter = adapters.get(position);
        // Setting the adapter and listener again on every instantiation replaces the previous ones
        // on the same RecyclerView.
        listing_vp_recycler.setAdapter(billListAdapter);
        // Serializes the tapped row with Gson and passes it as the "json" extra; dataList is the
        // list the loaders refill in place, so it holds the latest loaded rows.
        billListAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Intent intent = new Intent(activity, ZiChanXiangQingActivity.class);
                Gson parser = new Gson();
                String json = parser.toJson(dataList.get(position));
                intent.putExtra("json", json);
                ActivityNavigator.startIntent(intent, activity);
            }
        });
        // Every instantiation reloads the page for the current month; page 0 uses the intangible
        // list request, the rest the fixed asset request with a type from AccountDict.
        if (position==0){
            //  无形资产
            loadWuxingAssetList(DateUtils.currentMonth(),billListAdapter,dataList,item);
        }else {
            //  固定资产
            int assetType=11;
            if (position==1){
                assetType=AccountDict.ASSET_TYPE_ELECTRONIC;
            }else if (position==2){
                assetType=AccountDict.ASSET_TYPE_FURNITURE;
            }else if (position==3){
                assetType=AccountDict.ASSET_TYPE_TRANSPORT;
            }else if (position==4){
                assetType=AccountDict.ASSET_TYPE_BUILDING;
            }else if (position==5){
                assetType=AccountDict.ASSET_TYPE_MACHINERY;
            }
            // The type is sent as its decimal string through concatenation.
            loadGudingAssetList(""+assetType,DateUtils.currentMonth(),billListAdapter,dataList,item);
        }
        return item;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Object tag = v.getTag();
        // A tag that is not an Integer, including null, counts as 0; for example a tag of 1 keeps
        // the detail group visible in the add popup.
        int levelFlag= tag instanceof Integer ? (Integer) tag : 0;
        // The throttle is checked before any case, so a click that arrives too soon does nothing
        // at all.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        switch (id){
            case R.id.listing_handle:   //  资产处置
                VerticalScrollConstrainLayout pop_handleProperty = (VerticalScrollConstrainLayout)
                        PopWindowUtils.inflateLayout(activity, R.layout.pop_handle_property);
                // The dialog is kept in the alertDialog field; its two fields open the disposal
                // and payment pickers.
                alertDialog = PopWindowUtils.showAlertDialog(activity, pop_handleProperty);

                pop_handleProperty.findViewById(R.id.pop_handle_p_way_t).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each picker tap goes through the same throttle as the outer click.
                        if (!ClickThrottle2.isDelayElapsed()) {
                            return;
                        }
                        openDisposalDialog(v);
                    }
                });

                pop_handleProperty.findViewById(R.id.pop_handle_p_receive_way_t).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickThrottle2.isDelayElapsed()) {
                            return;
                        }
                        openPaymentDialog(v);
                    }
                });

                break;
            case R.id.listing_set:
                // Passes the level read from the clicked view's tag.
                showAddPropertyPopup(levelFlag);
                break;
            case R.id.lv_item_container: // 进入详情
                // Opens the detail screen with no extra, unlike the row listener in
                // instantiateItem, which sends the row as JSON.
                ActivityNavigator.startActivity(activity, ZiChanXiangQingActivity.class);
                break;
            case R.id.add_property_back:
                // Dismisses the popup last stored by showAddPropertyPopup.
                PopWindowUtils.dismissPopupWindow(popupWindow);
                break;

            default:
                break;

        }

    }
    public PopupWindow popupWindow;

    /**
     * Builds and shows the add-asset popup, greying one label and hiding two of its child views,
     * and wires its fields to the picker dialogs.
     */
    private void showAddPropertyPopup(int levelFlag) {
        InterceptTouchConstrainLayout addProperty = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.add_property);
        addProperty.findViewById(R.id.pop_add_way_down).setVisibility(View.GONE);
        addProperty.findViewById(R.id.pop_add_way_tag).setVisibility(View.GONE);
        ((TextView) addProperty.findViewById(R.id.pop_add_way)).setTextColor(Color.parseColor("#999999"));
        // Kept in the field so the add_property_back case in onClick can dismiss this popup.
        popupWindow = PopWindowUtils.showPopupWindow(activity, addProperty);

        // Routes the back button to this adapter's onClick.
        addProperty.findViewById(R.id.add_property_back).setOnClickListener(this);
        // 设置当前popWindow到布局中
        addProperty.setPopWindow(popupWindow);

        // These three pickers are opened without the ClickThrottle2 check that guards the disposal
        // popup's fields.
        addProperty.findViewById(R.id.pop_add_category_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCategoryDialog(v);
            }
        });
        addProperty.findViewById(R.id.pop_add_liability_detail_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmptyDialog();
            }
        });
        addProperty.findViewById(R.id.pop_add_storage_old_way_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDepreciationDialog(v);
            }
        });
        // The detail group stays visible only when levelFlag is 1.
        if (levelFlag != 1) {
            addProperty.findViewById(R.id.pop_ad_detail_group).setVisibility(View.GONE);
        }

    }
    public AlertDialog alertDialog;
    /**
     * Shows three payment choices in a dialog; tapping a row closes the dialog and writes that
     * choice into view, so view must be a TextView, namely the tapped field itself.
     */
    private void openPaymentDialog(View view) {
        //  弹出付款方式列表 并赋值
        VerticalScrollConstrainLayout scrollConstrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.pop_tax_long_click);
        final AlertDialog popwindow = PopWindowUtils.showAlertDialog(activity, scrollConstrainLayout);
        // Passes the dialog to its layout before the list is filled.
        scrollConstrainLayout.setAlertDialog(popwindow);
        RecyclerView tax_record_recycler = scrollConstrainLayout.findViewById(R.id.tax_record_recycler);
        final List list = new ArrayList();
        list.add("其他");
        list.add("库存现金");
        list.add("银行存款");
        // The same list is given to the adapter, so row position i is list element i in the click
        // handler.
        BillListAdapter listAdapter = new BillListAdapter(list,69);
        tax_record_recycler.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View clickedView, int position) {
                PopWindowUtils.dismissAlertDialog(popwindow);
                String type = (String) list.get(position);
                ((TextView) view).setText(type);
            }
        });
    }

    /**
     * Same pattern as openPaymentDialog, with two disposal choices.
     */
    private void openDisposalDialog(View view) {
        //  弹出处置方式列表 并赋值
        VerticalScrollConstrainLayout scrollConstrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.pop_tax_long_click);
        final AlertDialog popwindow = PopWindowUtils.showAlertDialog(activity, scrollConstrainLayout);
        scrollConstrainLayout.setAlertDialog(popwindow);
        RecyclerView tax_record_recycler = scrollConstrainLayout.findViewById(R.id.tax_record_recycler);
        final List list = new ArrayList();
        list.add("变卖");
        list.add("报废");
        BillListAdapter listAdapter = new BillListAdapter(list,69);
        tax_record_recycler.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View clickedView, int position) {
                PopWindowUtils.dismissAlertDialog(popwindow);
                String type = (String) list.get(position);
                ((TextView) view).setText(type);
            }
        });
    }
    /**
     * Same pattern as openPaymentDialog, with four depreciation methods.
     */
    private void openDepreciationDialog(View view) {
        //  弹出折旧方法列表 并赋值
        VerticalScrollConstrainLayout scrollConstrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.pop_tax_long_click);
        final AlertDialog popwindow = PopWindowUtils.showAlertDialog(activity, scrollConstrainLayout);
        scrollConstrainLayout.setAlertDialog(popwindow);
        RecyclerView tax_record_recycler = scrollConstrainLayout.findViewById(R.id.tax_record_recycler);
        final List list = new ArrayList();
        list.add("年限平均法");
        list.add("双倍余额递减法");
        list.add("年数总和法");
        list.add("工作量法");
        BillListAdapter listAdapter = new BillListAdapter(list,69);
        tax_record_recycler.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View clickedView, int position) {
                PopWindowUtils.dismissAlertDialog(popwindow);
                String type = (String) list.get(position);
                ((TextView) view).setText(type);
            }
        });
    }
    /**
     * Same pattern as openPaymentDialog, offering the six labels also used as page titles.
     */
    private void openCategoryDialog(View view) {
        //  弹出资产类别列表 并赋值
        VerticalScrollConstrainLayout scrollConstrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.pop_tax_long_click);
        final AlertDialog popwindow = PopWindowUtils.showAlertDialog(activity, scrollConstrainLayout);
        scrollConstrainLayout.setAlertDialog(popwindow);
        RecyclerView tax_record_recycler = scrollConstrainLayout.findViewById(R.id.tax_record_recycler);
        final List list = new ArrayList();
        list.add("无形资产WX");
        list.add("电子设备DZ");
        list.add("家具设备JJ");
        list.add("运输设备YS");
        list.add("房屋建筑FW");
        list.add("机器机械JQ");
        BillListAdapter listAdapter = new BillListAdapter(list,69);
        tax_record_recycler.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View clickedView, int position) {
                PopWindowUtils.dismissAlertDialog(popwindow);
                String type = (String) list.get(position);
                ((TextView) view).setText(type);
            }
        });
    }
    /**
     * Shows one empty-text row; tapping it only closes the dialog and writes nothing back.
     */
    private void openEmptyDialog() {
        //  弹出只有一个空项的列表,点击后关闭
        VerticalScrollConstrainLayout scrollConstrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(activity, R.layout.pop_tax_long_click);
        final AlertDialog popwindow = PopWindowUtils.showAlertDialog(activity, scrollConstrainLayout);
        scrollConstrainLayout.setAlertDialog(popwindow);
        RecyclerView tax_record_recycler = scrollConstrainLayout.findViewById(R.id.tax_record_recycler);
        final List list = new ArrayList();
        list.add("");
        BillListAdapter listAdapter = new BillListAdapter(list,69);
        tax_record_recycler.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                PopWindowUtils.dismissAlertDialog(popwindow);
            }
        });
    }


    /**
     * 获取无形资产清单
     */
    private void loadWuxingAssetList(String date,BillListAdapter billListAdapter,List<ZCListBean.DataBean.ListBean> dataList,View item) {
        // Requests the first page of up to 1000 rows for the signed-in user and enterprise and the
        // given month, with an empty asset type.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "1000");
        params.put("pageNum", "1");
        params.put("userId", UserPrefs.getUserId(activity));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        params.put("zichanType", "");
        params.put("month", date);

        HttpUtils.postJson(activity, params, "https://api.assets.example/manager/assetList/wuxingAssetList", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<ZCListBean> httpUtils = new HttpUtils<>();
                // Parses the body into a ZCListBean; a null result is handled like missing data
                // below.
                final ZCListBean retVal = httpUtils.parseResponse(response, ZCListBean.class);
                // All view changes are posted with runOnUiThread so they run on the main thread
                // whatever thread delivers the response.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or null data hides the totals and shows the no-data
                        // placeholder.
                        if (retVal==null || retVal.getData()==null){
                            //  没有清单,显示无数据占位
                            Log.d(logTag, "没有资产清单 2");
                            PopWindowUtils.hideChildView(item, R.id.listing_vp_total_group);
                            PopWindowUtils.showChildView(item, R.id.listing_vp_no_data);
                        }else if (retVal.getCode() == 0){
                            List<ZCListBean.DataBean.ListBean> lists = retVal.getData().getList();
                            if (lists!=null && lists.size()!=0){
                                //  有数据且大于0 显示清单,隐藏占位
                                dataList.clear();
                                Log.d(logTag,"资产清单数量:"+lists.size());
                                PopWindowUtils.hideChildView(item, R.id.listing_vp_no_data);
                                PopWindowUtils.showChildView(item, R.id.listing_vp_total_group);
                                dataList.addAll(lists);
                                billListAdapter.notifyDataSetChanged();

                                // 原值合计:
                                TextView sdoriginal = item.findViewById(R.id.sd_original_value);
                                // Totals start at zero and are summed with BigDecimal, avoiding
                                // floating-point rounding on amounts.
                                BigDecimal sdoriginal_text = new BigDecimal(0);
                                // 累计折旧 old
                                TextView sd_old = item.findViewById(R.id.sd_calmulate_old);
                                BigDecimal sd_old_text = new BigDecimal(0);
                                // 剩余价值合计:
                                TextView sd_remain = item.findViewById(R.id.sd_remain_value);
                                BigDecimal sd_remain_text = new BigDecimal(0);
                                // For rows with price 100 and 50 and depreciation 20 and 10, the
                                // totals come out as 150 original, 30 depreciation and 120
                                // remaining.
                                for (int i = 0; i < lists.size(); i++) {
                                    ZCListBean.DataBean.ListBean dataBean = lists.get(i);
                                    // 原值合计
                                    sdoriginal_text = new BigDecimal(lists.get(i).getAssetInitPrice()).add(sdoriginal_text);
                                    //  累计折旧合计
                                    sd_old_text=new BigDecimal(lists.get(i).getYijitiLeijiZhejiu()).add(sd_old_text);
                                    //  剩余金额
                                    String sub = new BigDecimal(dataBean.getAssetInitPrice()).subtract(new BigDecimal(dataBean.getYijitiLeijiZhejiu())).toString();
                                    sd_remain_text=new BigDecimal(sub).add(sd_remain_text);
                                }
                                // BigDecimal.toString keeps the largest scale among the inputs, so
                                // two-decimal amounts show as, say, 150.00.
                                sdoriginal.setText(sdoriginal_text.toString());
                                sd_old.setText(sd_old_text.toString());
                                sd_remain.setText(sd_remain_text.toString());
                            }else {
                                //  数据为0,显示占位
                                Log.d(logTag,"没有资产清单 ");
                                // An empty or null list shows the placeholder but leaves the
                                // previous rows in dataList.
                                PopWindowUtils.showChildView(item, R.id.listing_vp_no_data);
                                PopWindowUtils.hideChildView(item, R.id.listing_vp_total_group);
                            }
                        }

                    }
                });
            }
        });
    }


    /**
     * 获取固定资产清单
     */
    private void loadGudingAssetList(String zichanType,String month,BillListAdapter billListAdapter,List<ZCListBean.DataBean.ListBean> dataList,View item) {
        // Same request as the intangible loader but with the given asset type, sent as a string.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "1000");
        params.put("pageNum", "1");
        params.put("userId", UserPrefs.getUserId(activity));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(activity));
        params.put("zichanType", zichanType);
        params.put("month", month);

        HttpUtils.postJson(activity, params, "https://api.assets.example/manager/assetList/gudingAssetList", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils<ZCListBean> httpUtils = new HttpUtils<>();
                // Parses the body into a ZCListBean; a null result is handled like missing data
                // below.
                final ZCListBean retVal = httpUtils.parseResponse(response, ZCListBean.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same outcome handling as loadWuxingAssetList: missing data shows the
                        // placeholder and a non-zero code leaves the page unchanged.
                        if (retVal==null || retVal.getData()==null){
                            PopWindowUtils.showChildView(item, R.id.listing_vp_no_data);
                            PopWindowUtils.hideChildView(item, R.id.listing_vp_total_group);
                        }else if (retVal.getCode() == 0){
                            List<ZCListBean.DataBean.ListBean> lists = retVal.getData().getList();
                            if (lists!=null && lists.size()!=0){
                                //  有数据且大于0 显示清单,隐藏占位
                                PopWindowUtils.hideChildView(item, R.id.listing_vp_no_data);
                                PopWindowUtils.showChildView(item, R.id.listing_vp_total_group);
                                // Refilled in place, so the page adapter and the row click
                                // listener keep the same list object.
                                dataList.clear();
                                dataList.addAll(lists);
                                billListAdapter.notifyDataSetChanged();

                                // 原值合计:
                                TextView sdoriginal = item.findViewById(R.id.sd_original_value);
                                BigDecimal sdoriginal_text = new BigDecimal(0);
                                // 累计折旧 old
                                TextView sd_old = item.findViewById(R.id.sd_calmulate_old);
                                BigDecimal sd_old_text = new BigDecimal(0);
                                // 剩余价值合计:
                                TextView sd_remain = item.findViewById(R.id.sd_remain_value);
                                BigDecimal sd_remain_text = new BigDecimal(0);
                                // Same per-row sums as the intangible loader: original,
                                // accumulated depreciation, and their difference as remaining
                                // value.
                                for (int i = 0; i < lists.size(); i++) {
                                    ZCListBean.DataBean.ListBean dataBean = lists.get(i);
                                    // 原值合计
                                    sdoriginal_text = new BigDecimal(lists.get(i).getAssetInitPrice()).add(sdoriginal_text);
                                    //  累计折旧合计
                                    sd_old_text=new BigDecimal(lists.get(i).getYijitiLeijiZhejiu()).add(sd_old_text);
                                    //  剩余金额
                                    String sub = new BigDecimal(dataBean.getAssetInitPrice()).subtract(new BigDecimal(dataBean.getYijitiLeijiZhejiu())).toString();
                                    sd_remain_text=new BigDecimal(sub).add(sd_remain_text);
                                }
                                sdoriginal.setText(sdoriginal_text.toString());
                                sd_old.setText(sd_old_text.toString());
                                sd_remain.setText(sd_remain_text.toString());
                            }else {
                                //  数据为0,显示占位
                                PopWindowUtils.showChildView(item, R.id.listing_vp_no_data);
                                // An empty or null list shows the placeholder but leaves the
                                // previous rows in dataList.
                                PopWindowUtils.hideChildView(item, R.id.listing_vp_total_group);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Loads the page again for the month picked (searchMonth). currentItem must be 0 to 5 and
     * indexes the lists filled in instantiateItem.
     */
    public void refreshPage(String searchMonth, int currentItem) {
        // Uses the same position-to-type mapping as instantiateItem but the given month, and
        // updates the stored page view directly through the parallel lists.
        if (currentItem==0){
            //  无形资产
            loadWuxingAssetList(searchMonth,adapters.get(currentItem),dataLists.get(currentItem),pages.get(currentItem));
        }else {
            //  固定资产
            int assetType=11;
            if (currentItem==1){
                assetType=AccountDict.ASSET_TYPE_ELECTRONIC;
            }else if (currentItem==2){
                assetType=AccountDict.ASSET_TYPE_FURNITURE;
            }else if (currentItem==3){
                assetType=AccountDict.ASSET_TYPE_TRANSPORT;
            }else if (currentItem==4){
                assetType=AccountDict.ASSET_TYPE_BUILDING;
            }else if (currentItem==5){
                assetType=AccountDict.ASSET_TYPE_MACHINERY;
            }
            loadGudingAssetList(""+assetType,searchMonth,adapters.get(currentItem),dataLists.get(currentItem),pages.get(currentItem));
        }
    }
}
