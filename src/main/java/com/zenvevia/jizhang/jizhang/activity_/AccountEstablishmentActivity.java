/*
 * Sells account packages: it loads a goods list from the pay server, lets the user pick one, shows
 * a payment dialog, creates an order and hands the returned prepay data to the WeChat SDK. The
 * user picks through either the RecyclerView adapter or three fixed card layouts. Both write the
 * same selectedIndex, which later indexes goodsList in showPayDialog and createOrder. HTTP
 * callbacks run off the main thread and post every view change back with runOnUiThread. A sticky
 * EventBusRefreshClickBean with tag "0" reveals the charges WebView. Intent extras choose whose
 * enterprise id and company name the order and dialog use.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.GoodsListBean;
import com.zenvevia.jizhang.jizhang.bean_.WxPayBean;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusRefreshClickBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.adapter.GoodsAdapter;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.NumberFormatter;
import app.util.ScreenAspect;
import app.util.TextViewUtils;
import app.util.UserPrefs;
import com.galveza.jz.wxapi.WXPayEntryActivity;

import app.pdf.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles the three package cards itself through onClick; the other buttons get anonymous
 * listeners in initViews.
 */
public class AccountEstablishmentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts from the layout's own visibility and is set VISIBLE only in onPayRefresh when the
     * event tag is "0".
     */
    public WebView webView;
    public ConstraintLayout firstLayout, secondLayout, thirdLayout;
    public ImageView firstImage, secondImage, thirdImage;
    // 当前选中的商品索引（0、1、2），默认 -1
    public int selectedIndex = -1;
    public GoodsAdapter goodsAdapter;
    /**
     * Built once in initGoodsList and passed to the adapter; loadGoodsList refills this same
     * instance in place, so the adapter keeps seeing the current data.
     */
    public List<GoodsListBean.DataDTO> goodsList;
    public InterceptTouchConstrainLayout interceptLayout;
    public String chargesUrl = "https://www.bookkeeping.example/charges.html";
    public SVProgressHUD progressHud;
    /**
     * Read from the intent only when fromOtherEnterprise is true; otherwise createOrder falls back
     * to the enterprise id stored in UserPrefs.
     */
    public String enterpriseId;
    public boolean fromOtherEnterprise;
    /**
     * Shown in the title and the pay dialog instead of the stored company name when
     * fromOtherEnterprise is true.
     */
    public String companyName;

    /**
     * Both OkHttp callbacks call this from a background thread, so the HUD is dismissed on the
     * main thread.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }


    /**
     * Wires single selection: a tapped row becomes the only checked item, and its position becomes
     * selectedIndex.
     */
    private void initGoodsList() {
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(AccountEstablishmentActivity.this, goodsList, "");
        goodsAdapter.setItemListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // For example, tapping position 2 in a three-item list clears items 0 and 1 and
                // checks item 2; the full notify then redraws every row's checkmark.
                for (int i = 0; i < goodsList.size(); i++) {
                    if (i == position) {
                        goodsList.get(i).setCheck(true);
                    } else {
                        goodsList.get(i).setCheck(false);
                    }
                }
                selectedIndex = position;
                goodsAdapter.notifyDataSetChanged();
                // Full alpha shows the confirm button as active once something is chosen.
                findViewById(R.id.tv_sure).setAlpha(1f);

            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_goods_list);
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * Always queries with the enterprise id from UserPrefs, even when the screen was opened for
     * another enterprise.
     */
    private void loadGoodsList() {
        progressHud.show();

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));


        String url = "https://api.bookkeeping.example/payserver/goods-service/goods-list";
        String mediaType = "application/json; charset=utf-8";
        HttpUtils.postJsonLogin(this, params, url, mediaType, new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure only hides the HUD; the user sees no message.
                dismissProgress();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                dismissProgress();

                final GoodsListBean goodsListBean = new HttpUtils<GoodsListBean>().parseResponseAuth(response, GoodsListBean.class);
                // An unparsable body returns before reaching the UI thread, so no failure toast is
                // shown for it.
                if (goodsListBean == null) {
                    return;
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or non-zero code counts as failure and leaves the current list
                        // untouched.
                        if (goodsListBean == null || goodsListBean.getCode() == null || goodsListBean.getCode() != 0) {
                            DialogUtils.showShortToast(AccountEstablishmentActivity.this, "查询失败");
                            return;
                        }

                        if (goodsList != null) {
                            // Clear plus addAll keeps the list object the adapter holds instead of
                            // replacing it.
                            goodsList.clear();
                            goodsList.addAll(goodsListBean.getData());


                            // 去掉列表中的第一个商品
                            if (goodsList.size() > 0) {
                                // The first server item is never offered. For example, a reply of
                                // [A, B, C, D] displays [B, C, D], so selectedIndex 0 then refers
                                // to B.
                                goodsList.remove(0);
                            }

                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
    }

    /**
     * On screens that ScreenAspect does not treat as tall, the confirm button becomes dp_64 high
     * with no bottom margin. The cast assumes the button's parent is a ConstraintLayout.
     */
    private void adjustSureButton() {
        if (!ScreenAspect.isTallScreen(AccountEstablishmentActivity.this)) {
            // 获取按钮控件
            TextView sureButton = findViewById(R.id.tv_sure);
            // 获取按钮的布局参数
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sureButton.getLayoutParams();
            // 修改高度
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            // 修改底部边距
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
            // 应用新的布局参数
            sureButton.setLayoutParams(layoutParams);
        }
    }


    /**
     * Requires selectedIndex to be a valid index into goodsList; the confirm button's bounds check
     * enforces this before the dialog that leads here can open.
     */
    private void createOrder() {
        progressHud.show();

        Map<String, String> params = new HashMap<>();
        params.put("goodId", goodsList.get(selectedIndex).getGoodId());
        // Every order buys exactly one unit of the chosen goods.
        params.put("goodNum", "1");
        params.put("userId", UserPrefs.getUserId(this));
        // Uses the intent's enterprise id when paying on behalf of another enterprise, and the
        // stored one otherwise.
        if (fromOtherEnterprise) {
            params.put("enterpriseId", enterpriseId + "");
        } else {
            params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        }

        String url = "https://api.bookkeeping.example/payserver/order/createOrder";
        String mediaType = "application/json; charset=utf-8";
        HttpUtils.postJsonLogin(this, params, url, mediaType, new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                dismissProgress();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                dismissProgress();

                final WxPayBean wxPayBean = new HttpUtils<WxPayBean>().parseResponseAuth(response, WxPayBean.class);
                if (wxPayBean == null) {
                    return;
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a zero code proceeds to launch WeChat payment; any other code shows
                        // the same failure toast used by the goods query.
                        if (wxPayBean == null || wxPayBean.getCode() != 0) {
                            DialogUtils.showShortToast(AccountEstablishmentActivity.this, "查询失败");
                            return;
                        }

                        startWxPay(wxPayBean);
                    }
                });

            }
        });
    }

    /**
     * 初始化视图和事件监听
     */
    private void initViews() {

        interceptLayout = findViewById(R.id.acc_container);
        // Gives the container a reference to this activity.
        interceptLayout.setActivity(this);

        // 滚动视图
        final ScrollView scrollView = findViewById(R.id.sv_group);
        // 三个商品卡片布局
        firstLayout = findViewById(R.id.cl_first);
        secondLayout = findViewById(R.id.cl_package_second);
        thirdLayout = findViewById(R.id.cl_package_third);
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        thirdLayout.setOnClickListener(this);
        // 三个商品卡片的选中/未选中图标
        firstImage = findViewById(R.id.iv_first);
        secondImage = findViewById(R.id.iv_second);
        thirdImage = findViewById(R.id.iv_third);

        // Posts the "finish" string on the default bus before closing, so other registered
        // subscribers can react too.
        findViewById(R.id.over_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("finish");
                finish();
            }
        });

        // 给底部确定按钮添加点击监听
        findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 未选择商品时提示
                if (selectedIndex < 0 || selectedIndex >= goodsList.size()) {
                    DialogUtils.showShortToast(AccountEstablishmentActivity.this, "请选择付款金额");
                } else {
                    // 弹出付款弹窗
                    showPayDialog();
                }
            }
        });

        // 状态栏的透明覆盖视图的点击事件（关闭当前页面）
        findViewById(R.id.v_status_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("finish");
                finish();
            }
        });

        final EditText etbugNum = findViewById(R.id.et_bug_num);
        //焦点监听
        etbugNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The background switches to the blue drawable only on gaining focus; nothing
                    // here restores it when focus is lost.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN); // 滚动到底部
                    etbugNum.setBackground(getResources().getDrawable(R.drawable.directory_blue));
                }
            }
        });

        //点击事件
        etbugNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        // Unlike the other two close actions, the back button finishes without posting "finish".
        findViewById(R.id.aset_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        initWebView();
    }

    private void initWebView() {
        // The charges page is loaded into the view from the layout.
        webView = findViewById(R.id.s_webview);

        webView.loadUrl(chargesUrl);
        webView.setWebViewClient(new WebViewClient() {
            //在当前界面加载网页数据，且不跳转到外部浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the app decides each navigation itself. tel: links
                // open the dialer app, https links reload inside this WebView, and any other
                // scheme, such as http, goes to an external app. If no app can open the link, it
                // is only logged.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if ("https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // 非 https 链接交给外部应用打开
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                        Log.d("webview", "no activity for " + url);
                    }
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // 消息格式：提示文字#要复制的内容
                DialogUtils.showShortToast(AccountEstablishmentActivity.this, message.split("#")[0] + "已复制");
                TextViewUtils.copyToClipboard(AccountEstablishmentActivity.this, message.split("#")[1]);
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The confirm text appears only as a toast; cancelling makes the page's confirm()
                // return false.
                DialogUtils.showShortToast(AccountEstablishmentActivity.this, "confirm:" + message);
                result.cancel();
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持放大缩小
        settings.setSupportZoom(true);
        //自适应宽高
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //显示缩放控件
        settings.setDisplayZoomControls(true);
        // 设置网页的默认字体大小
        settings.setDefaultFontSize(12);
    }

    /**
     * On API 21 and above, content is laid out behind a transparent status bar and navigation bar,
     * and the status-bar icons use the light-bar style.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * Requires selectedIndex to be within goodsList. Index 0 is labelled 套餐一 and 1 is 套餐二; any
     * other value falls through to 套餐三. The price comes from NumberFormatter applied to the item's
     * unit price.
     */
    private void showPayDialog() {

        // 创建可拖动关闭的弹窗
        VerticalScrollConstrainLayout view = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(AccountEstablishmentActivity.this, R.layout.dialog_wx_pay);
        // The custom layout gets the dialog reference so it can dismiss it itself.
        AlertDialog alertDialog = DialogUtils.showDraggableDialogCancelable(AccountEstablishmentActivity.this, view, true);
        // 让布局持有弹窗的引用
        view.setDialog(alertDialog);

        TextView tvContentMoney = view.findViewById(R.id.tv_content_money);
        TextView tvTitleCompany = view.findViewById(R.id.tv_title_company);
        TextView tvProductName = view.findViewById(R.id.tv_product_name);
        if (selectedIndex == 0) {
            tvProductName.setText("商品名称：套餐一" + NumberFormatter.normalizeNumber(goodsList.get(selectedIndex).getUnitPrice()) + "元");
        } else if (selectedIndex == 1) {
            tvProductName.setText("商品名称：套餐二" + NumberFormatter.normalizeNumber(goodsList.get(selectedIndex).getUnitPrice()) + "元");
        } else {
            tvProductName.setText("商品名称：套餐三" + NumberFormatter.normalizeNumber(goodsList.get(selectedIndex).getUnitPrice()) + "元");
        }
        if (fromOtherEnterprise) {
            tvTitleCompany.setText(companyName + "");

        } else {
            tvTitleCompany.setText(UserPrefs.getCompanyName(this));
        }

        ImageView ivWx = view.findViewById(R.id.iv_wx);
        tvContentMoney.setText(NumberFormatter.normalizeNumber(goodsList.get(selectedIndex).getUnitPrice()) + "");
        ivWx.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // The order is created only if WeChat is installed. createOrder runs
                // asynchronously, so the dialog closes at once and the HUD then tracks the
                // request.
                if (WXPayEntryActivity.isWxAppInstalled(AccountEstablishmentActivity.this)) {
                    createOrder();
                    DialogUtils.dismissAlertDialog(alertDialog);
                } else {
                    DialogUtils.showShortToast(AccountEstablishmentActivity.this, "请先安装微信App");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each card sets its own fixed selectedIndex, switches itself to the blue background and
        // selected check, and resets the other two to grey. These indices refer to goodsList after
        // its first server item has been removed.
        switch (v.getId()) {
            case R.id.cl_first:
                selectedIndex = 0;
                firstLayout.setBackground(getResources().getDrawable(R.drawable.directory_blue));
                firstImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou_select));
                secondLayout.setBackground(getResources().getDrawable(R.drawable.directory_grey));
                secondImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou));
                thirdLayout.setBackground(getResources().getDrawable(R.drawable.directory_grey));
                thirdImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou));
                findViewById(R.id.tv_sure).setAlpha(1f);

                break;
            case R.id.cl_package_second:
                selectedIndex = 1;
                firstLayout.setBackground(getResources().getDrawable(R.drawable.directory_grey));
                firstImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou));
                secondLayout.setBackground(getResources().getDrawable(R.drawable.directory_blue));
                secondImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou_select));
                thirdLayout.setBackground(getResources().getDrawable(R.drawable.directory_grey));
                thirdImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou));
                findViewById(R.id.tv_sure).setAlpha(1f);


                break;
            case R.id.cl_package_third:
                selectedIndex = 2;
                firstLayout.setBackground(getResources().getDrawable(R.drawable.directory_grey));
                firstImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou));
                secondLayout.setBackground(getResources().getDrawable(R.drawable.directory_grey));
                secondImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou));
                thirdLayout.setBackground(getResources().getDrawable(R.drawable.directory_blue));
                thirdImage.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou_select));
                findViewById(R.id.tv_sure).setAlpha(1f);

                break;

        }

    }

    /**
     * 生命周期方法与事件监听
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before any findViewById, the HUD before
        // loadGoodsList shows it, and the adapter before the load callback notifies it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_establishment);
        progressHud = new SVProgressHUD(this);

        initStatusBar();

        initViews();
        initGoodsList();
        loadGoodsList();

        // Posted before this activity registers, so only other subscribers receive it.
        EventBus.getDefault().post("finish");

        EventBus.getDefault().register(this);

        // When the "show" extra is true, the package title block is hidden and the confirm button
        // reads 购买.
        boolean noShowPackage = getIntent().getBooleanExtra("show", false);
        boolean fromQbBook = getIntent().getBooleanExtra("qb", false);
        // Read after loadGoodsList has started, which is harmless because that request uses
        // UserPrefs. createOrder and showPayDialog read this flag later, after user taps.
        fromOtherEnterprise = getIntent().getBooleanExtra("other", false);

        if (noShowPackage) {
            findViewById(R.id.cl_title_select).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_sure)).setText("购买");
        }

        if (fromQbBook) {
            ((TextView) findViewById(R.id.tv_title)).setText("" + UserPrefs.getCompanyName(this));

        }

        if (fromOtherEnterprise) {
            enterpriseId = getIntent().getStringExtra("enterpriseId");
            companyName = getIntent().getStringExtra("companyName");

            ((TextView) findViewById(R.id.tv_title)).setText("" + companyName);
        }


        adjustSureButton();
    }

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Being sticky, it also receives the latest EventBusRefreshClickBean posted before this
     * activity registered. MAIN mode already delivers on the main thread, so the runOnUiThread
     * wrapper runs the body immediately.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayRefresh(final EventBusRefreshClickBean bean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.getTag().equals("0")) {
                    Log.d("frqPay", "onResp: resp.errCode = 0   支付成功Abb");
                    webView.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    private void startWxPay(WxPayBean wxPayBean) {
        // 调用微信支付
        Log.d("frqwxpay", "0");
        // The same app id is used to create the API, to register it and in the request, so the
        // three must match.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Copies the server-signed prepay fields into the PayReq unchanged; packageValue is the
        // fixed "Sign=WXPay".
        WxPayBean.DataDTO dataDTO = wxPayBean.getData();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = dataDTO.getPartnerid();
        request.prepayId = dataDTO.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataDTO.getNonceStr();
        request.timeStamp = dataDTO.getTimeStamp();
        request.sign = dataDTO.getSign();
        Log.d("frqwxpay", "1");
        // The result of sendReq is not read here; this screen reacts to payment only through
        // onPayRefresh.
        api.sendReq(request);
        Log.d("frqwxpay", "2");

    }

}
