package com.galveza.jz.wxapi;

import app.client.module.common.base.BaseActivity;

/**
 * 微信客户端回调页面
 */
public class WXEntryActivity extends BaseActivity {

}
