/*
 * Displays a web page in a WebView, with the title and address taken from the launching intent's
 * "top" and "url" extras. Links starting with tel: go to the system through ACTION_VIEW, and every
 * other link loads in the same WebView. A JavaScript alert of the form "label#text" copies the
 * text to the clipboard and toasts the label, while confirms are only toasted and cancelled.
 * initData must run before initViews because initViews reads title and url.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.util.DialogUtils;
import app.util.TextViewUtils;

public class StrategyWebViewActivity extends BaseActivity {

    public String title;
    public WebView webView;
    /**
     * Overwritten in initData by the "url" extra; getStringExtra returns null when the extra is
     * absent, so a launch without it leaves url null.
     */
    public String url = "http://www.chinatax.gov.cn/chinatax/n810219/n810744/n3752930/n3752974/c3963375/content.html";
    public String logTag = "jyl_StrategyWebViewActivity";
    public InterceptTouchConstrainLayout container;
    public boolean showPhone;
    public View phoneView;

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("top");
        url = intent.getStringExtra("url");
        showPhone = intent.getBooleanExtra("isShowPhone", false);
    }

    /**
     * Calls the page's roleupdate function with 'span1' through a javascript: URL, which depends
     * on JavaScript having been enabled in initViews.
     */
    private void refreshRoleSpan() {
        webView.loadUrl("javascript:roleupdate('span1')");
    }

    //加载网页
    private void initViews() {
        container = findViewById(R.id.sweb_container);
        container.setActivity(this);
        TextView topText = findViewById(R.id.sweb_top);
        topText.setText(title);
        findViewById(R.id.sweb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.s_webview);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so every navigation is handled here: tel: links open
                // via an intent and any other URL is loaded into this view.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d(logTag, "url: " + url);
                Log.d(logTag, "message:" + message);
                // the message has the form "label#text"; the text part is copied
                String[] parts = message.split("#");
                // Messages without '#' are only logged. Text after a second '#' is dropped; for
                // example, "Code#A1#B" copies "A1" and toasts "Code".
                if (parts.length > 1) {
                    DialogUtils.showShortToast(StrategyWebViewActivity.this, parts[0] + "已复制");
                    TextViewUtils.copyToClipboard(StrategyWebViewActivity.this, parts[1]);
                }
                // cancel() resolves the alert without the system dialog, and returning true tells
                // the WebView the alert was handled here.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The confirm is cancelled after the toast, so page code always gets false back
                // from confirm().
                DialogUtils.showShortToast(StrategyWebViewActivity.this, "confirm:" + message);
                result.cancel();
                return true;
            }
        });
        final WebSettings settings = webView.getSettings();
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, even though the application cache is
        // switched on above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置可以支持缩放
        settings.setSupportZoom(true);
        // A wide viewport together with zoom support lets pages built for desktop widths be shown
        // and zoomed.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        settings.setDefaultFontSize(12);
        phoneView = findViewById(R.id.pop_obpost_phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_web_view);
        // initData fills title and url before initViews reads them to set the header and load the
        // page.
        initData();
        initViews();
    }

}
