/*
 * Shows asset listings in tabs over a ViewPager fed by ListingPagerAdapter, inside a container
 * whose scrolling is switched on and off by page changes and by touches on the tab strip. A long
 * press on the pager opens a date picker, and the chosen value reloads the current page through
 * adapter.refreshPage. The class also builds a draggable long-click sheet and an add-property
 * popup. Three fields in that popup each open a list dialog that writes the picked label back into
 * the tapped TextView. Separate methods POST paged requests for asset lists filtered by
 * enterprise, month and category.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.pdf.BaseActivity2;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ListingPagerAdapter;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.SoftKeyboardStateHelper;
import app.util.TabUtils;
import app.util.UserPrefs;
import app.util.WheelDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * // 无形资产  wx
 * // 电子设备  dz
 * // 家具设备  jj
 * // 房屋建筑  fw
 * // 运输设备  ys
 * // 机器机械  jq
 */
public class StorageDetailActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The same six labels, in the same order, are offered by showCategoryMenu; the length of this
     * array also sets how many tabs initViews adds.
     */
    public String[] tabTitles = new String[]{"无形资产WX",
                                              "电子设备DZ", "家具设备JJ", "运输设备YS", "房屋建筑FW", "机器机械JQ"};
    public String logTag = "jyl_StorageDetailActivity";
    public ViewPager viewPager;
    public ListingPagerAdapter adapter;
    public TabLayout tabLayout;
    /**
     * Replaced each time showAddPropertyPopup runs, and the same popup is handed to that popup's
     * layout through setPopWindow.
     */
    public PopupWindow popupWindow;
    public SoftKeyboardStateHelper helper;
    public InterceptTouchConstrainLayout container;
    public Handler handler = new Handler();
    /**
     * Kept in a field so the add button inside the sheet can dismiss this dialog before the add
     * popup opens.
     */
    public AlertDialog longClickDialog;
    public AlertDialog dialog;

    /**
     * Wires the back button, the pager, the container and the tabs, then links the tabs to the
     * pages; within this class the listeners installed here are where container scrolling is
     * toggled.
     */
    private void initViews() {
        viewPager = findViewById(R.id.sd_viewpager);
        viewPager.setOnClickListener(this);
        viewPager.setOnLongClickListener(this);
        findViewById(R.id.store_detail_back).setOnClickListener(this);
        container = findViewById(R.id.storage_detail_container);
        container.setActivity(this);
        tabLayout = findViewById(R.id.store_detail_tablayout);
        // setupWithViewPager further down rebuilds the tab list from the adapter's page count and
        // page titles, so the tabs added in this loop are replaced once the pager is linked.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        adapter = new ListingPagerAdapter(this);
        // With six pages the farthest neighbour is at most 5 positions away, so a limit of 6 keeps
        // every page attached while switching tabs.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(adapter);
        // Only page 0 lets the container scroll; selecting any other page, for example index 3,
        // calls setScrollable(false).
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    container.setScrollable(true);
                } else {
                    container.setScrollable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The x12 dimension is converted to pixels and truncated to an int, then used as the tab
        // padding when restyling unselected tabs.
        final int padding = (int) getResources().getDimension(R.dimen.x12);
        // A finger down on the tab strip stops the container scrolling, and up or cancel turns it
        // back on. That happens even when the pager is on a page other than 0; returning false
        // still lets TabLayout handle the event.
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    container.setScrollable(false);
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    container.setScrollable(true);
                }
                return false;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs are restyled with colour #262626 and the x12 padding; the
                // selection callback above applies no matching style.
                TabUtils.setTabTextStyle(tab, padding, "#262626");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_detail);
        initViews();
        // Setting a click listener makes the top bar clickable, so taps on it are consumed and do
        // not reach views beneath, even though the body is empty.
        findViewById(R.id.store_detail_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Posts an empty parameter map to the asset-type endpoint; the parsed Result_ stays in a local
     * variable, so the reply changes no field or view.
     */
    private void loadAssetTypes() {
        Map<String, String> params = new HashMap<>();
        String url = "https://api.ledger.example/platform/query-service/getAssetListType";
        HttpUtils.postJson(this, params, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils httpUtils = new HttpUtils();
                Result_ result = (Result_) httpUtils.parseResponseAuth(response, Result_.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is acted on; clicks on the pager reach this method and fall through
        // with no effect.
        if (v.getId() == R.id.store_detail_back) {
            finish();
            return;
        }
    }

    /**
     * Vibrates for 10 ms, then opens a linked date picker covering 11 years, from ten years before
     * the current year up to the current year.
     */
    @Override
    public boolean onLongClick(View v) {
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(10);
        WheelDialogUtils.DateSelectListener listener = new WheelDialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String time, String week, String date) {
                // time and week are concatenated into one string. The reload targets the page
                // shown when the date is picked, not the page that was long-pressed.
                String yearTime = time + week;
                adapter.refreshPage(yearTime, viewPager.getCurrentItem());
            }
        };
        new WheelDialogUtils().showLinkedDatePicker(this, true, "", DateUtils.getCurrentYear() - 10, DateUtils.getCurrentYear(), true, true, false, true, listener);
        // Returning false reports the long click as not consumed.
        return false;
    }

    /**
     * Inflates the long-click sheet, stores its dialog in longClickDialog and hands that dialog to
     * the layout; tapping add closes the sheet before the add popup is built.
     */
    private void showLongClickMenu() {
        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_listing_longclick);
        longClickDialog = DialogUtils.showAnimatedDraggableDialog(this, layout);
        layout.setAlertDialog(longClickDialog);
        layout.findViewById(R.id.liability_list_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(longClickDialog);
                showAddPropertyPopup();
            }
        });
    }

    /**
     * Builds the add popup with the detail group hidden and the confirm label set. ADJUST_PAN
     * makes the popup window pan instead of resize when the soft keyboard appears.
     */
    private void showAddPropertyPopup() {
        InterceptTouchConstrainLayout layout = (InterceptTouchConstrainLayout) DialogUtils.inflateLayout(this, R.layout.add_property);
        final View keyboardView = layout.findViewById(R.id.keyboard_view);
        final View adDetail = layout.findViewById(R.id.pop_ad_detail_group);
        final ScrollView scrollView = layout.findViewById(R.id.pop_add_s_scroll);
        adDetail.setVisibility(View.GONE);
        TextView sureText = layout.findViewById(R.id.pop_ap_sure);
        sureText.setText("添 加");
        popupWindow = DialogUtils.showDimmedDialog(this, layout);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        layout.setPopWindow(popupWindow);

        // Each of the three option fields goes through a static forward method to a list dialog,
        // which writes the picked label into the tapped view.
        layout.findViewById(R.id.pop_add_way_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardAcquireWayMenu(StorageDetailActivity.this, v);
            }
        });
        layout.findViewById(R.id.pop_add_storage_old_way_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardDepreciationMenu(StorageDetailActivity.this, v);
            }
        });
        layout.findViewById(R.id.pop_add_category_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardCategoryMenu(StorageDetailActivity.this, v);
            }
        });
        EditText et1 = layout.findViewById(R.id.pop_as_has_cumulate_old_t);
        EditText et2 = layout.findViewById(R.id.pop_as_preview_p_t);
        EditText et3 = layout.findViewById(R.id.pop_as_preview_p_t);
        EditText et4 = layout.findViewById(R.id.pop_as_preview_p_t);
        EditText et5 = layout.findViewById(R.id.pop_as_preview_p_t);
        EditText et6 = layout.findViewById(R.id.pop_as_preview_p_t);

    }

    /**
     * These static forwarders give the anonymous listeners an explicit activity reference for
     * calling the private menu methods.
     */
    public static void forwardAcquireWayMenu(StorageDetailActivity activity, View v) {
        activity.showAcquireWayMenu(v);
    }

    public static void forwardDepreciationMenu(StorageDetailActivity activity, View v) {
        activity.showDepreciationMenu(v);
    }

    public static void forwardCategoryMenu(StorageDetailActivity activity, View v) {
        activity.showCategoryMenu(v);
    }

    /**
     * 固定资产
     *
     * @param zichanType
     */
    private void loadFixedAssets(String zichanType, String date) {
        // Asks for page 1 with up to 1000 items, filtered by user id, enterprise id, the given
        // category and the given month.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "1000");
        map.put("pageNum", "1");
        map.put("userId", UserPrefs.getUserId(this));
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("zichanType", zichanType);
        map.put("month", date);
        String url = "https://api.ledger.example/manager/assetList/gudingAssetList";
        HttpUtils.postJson(this, map, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils http = new HttpUtils();
                Result_ result = (Result_) http.parseResponseAuth(response, Result_.class);
            }
        });
    }

    /**
     * 无形资产
     *
     * @param date
     */
    private void loadIntangibleAssets(String date) {
        // Uses the same paging as loadFixedAssets but sends an empty category and no user id, so
        // only the enterprise and the month filter the list.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "1000");
        map.put("pageNum", "1");
        map.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        map.put("zichanType", "");
        map.put("month", date);
        String url = "https://api.ledger.example/manager/assetList/wuxingAssetList";
        HttpUtils.postJson(this, map, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                HttpUtils http = new HttpUtils();
                Result_ result = (Result_) http.parseResponseAuth(response, Result_.class);
            }
        });

    }


    /**
     * Shows a draggable list dialog of the six asset categories. On a pick it closes the dialog
     * and writes the label into v, so v must be a TextView or the cast throws.
     */
    private void showCategoryMenu(final View v) {
        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        final AlertDialog optionDialog = DialogUtils.showAnimatedDraggableDialog(this, layout);
        layout.setAlertDialog(optionDialog);
        RecyclerView recyclerView = layout.findViewById(R.id.tax_record_recycler);
        final List<String> options = new ArrayList<>();
        options.add("无形资产WX");
        options.add("电子设备DZ");
        options.add("家具设备JJ");
        options.add("运输设备YS");
        options.add("房屋建筑FW");
        options.add("机器机械JQ");
        ItemAdapter adapter = new ItemAdapter(options, 69);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int i) {
                DialogUtils.dismissAlertDialog(optionDialog);
                TextView textView = (TextView) v;
                // i indexes options directly; for example, position 2 writes the third label,
                // 家具设备JJ.
                textView.setText(options.get(i));
            }
        });
    }

    /**
     * Same flow as showCategoryMenu, with four depreciation method labels instead of the
     * categories.
     */
    private void showDepreciationMenu(final View v) {
        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        final AlertDialog optionDialog = DialogUtils.showAnimatedDraggableDialog(this, layout);
        layout.setAlertDialog(optionDialog);
        RecyclerView recyclerView = layout.findViewById(R.id.tax_record_recycler);
        final List<String> options = new ArrayList<>();
        options.add("年限平均法");
        options.add("双倍余额递减法");
        options.add("年数总和法");
        options.add("工作量法");
        ItemAdapter adapter = new ItemAdapter(options, 69);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int i) {
                DialogUtils.dismissAlertDialog(optionDialog);
                TextView textView = (TextView) v;
                textView.setText(options.get(i));
            }
        });
    }

    /**
     * 获得方式
     */
    private void showAcquireWayMenu(final View v) {
        // Offers two acquisition choices; the picked label replaces the text of the tapped field.
        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        final AlertDialog optionDialog = DialogUtils.showAnimatedDraggableDialog(this, layout);
        layout.setAlertDialog(optionDialog);
        RecyclerView recyclerView = layout.findViewById(R.id.tax_record_recycler);
        final List<String> options = new ArrayList<>();
        options.add("新购");
        options.add("转入");
        ItemAdapter adapter = new ItemAdapter(options, 69);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int i) {
                DialogUtils.dismissAlertDialog(optionDialog);
                TextView textView = (TextView) v;
                textView.setText(options.get(i));
            }
        });
    }


}
