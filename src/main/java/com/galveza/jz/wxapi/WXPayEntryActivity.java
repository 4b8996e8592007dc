/*
 * Receives callbacks from the WeChat SDK for this app. onCreate and onNewIntent both pass the
 * launching intent to the IWXAPI handler, which reports back through onResp. For a pay response,
 * success posts an EventBus refresh event tagged "0" and shows a toast, and any pay response
 * closes the activity. A pay request can also be built and sent from fixed fields, and a static
 * helper checks whether the WeChat client is installed.
 */
package com.galveza.jz.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.WxPayBean;
import com.zenvevia.jizhang.jizhang.tool.bean.EventBusRefreshClickBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PopWindowUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public IWXAPI api;
    public String logTag = "WX";

    /**
     * Used in onCreate to create the API instance that decodes incoming intents.
     */
    public String appId = "YOUR_WX_APP_ID";

    private void startWxPay(WxPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // The app must be registered with the SDK before sendReq can hand the request to the
        // WeChat client.
        api.registerApp("YOUR_WX_APP_ID");

        String appId = "YOUR_WX_APP_ID";
        String partnerId = "YOUR_WX_PARTNER_ID";
        String prepayId = "YOUR_WX_PREPAY_ID";
        String nonceStr = "1642134829597";
        String timestamp = "1642134829";
        String packageValue = "Sign=WXPay";
        String sign = "YOUR_WX_PAY_SIGN";

        PayReq request = new PayReq();

        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // The payment outcome does not return from this call; it arrives later through onResp.
        api.sendReq(request);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        // onNewIntent reuses this instance, so it must be created here first.
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest callback
        // rather than the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(logTag, "onPayFinish, errCode = " + baseResp.errCode);
        // Only pay responses are handled; any other response type leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBusRefreshClickBean refreshEvent = new EventBusRefreshClickBean();
                    // Subscribers of EventBusRefreshClickBean receive this event with tag "0".
                    refreshEvent.setTag("0");
                    EventBus.getDefault().post(refreshEvent);
                    PopWindowUtils.showShortToast(WXPayEntryActivity.this, "支付成功");
                    Log.d(logTag, "onResp: resp.errCode = 0   支付成功");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Log.d(logTag, "onResp: resp.errCode = -1  支付错误");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.d(logTag, "onResp: resp.errCode = -2  用户取消");
                    break;
            }
            // Runs for every pay response, including error codes not listed in the switch.
            finish();
        }

    }

    /**
     *  判断微信是否安装
     */
    public static boolean isWxAppInstalled(Context context) {
        // A null app ID and an empty registration are enough to ask the SDK whether the client is
        // installed.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("");
        return wxapi.isWXAppInstalled();

    }

}
