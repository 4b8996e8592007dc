package com.galveza.jz.wxapi;

import app.pdf.BaseActivity;

/**
 * 微信客户端回调页面
 */
public class WXEntryActivity extends BaseActivity {

}
