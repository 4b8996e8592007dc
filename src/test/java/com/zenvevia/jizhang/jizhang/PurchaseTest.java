/*
 * Drives the purchase screens in Robolectric against the local server's purchase routes, logging a
 * fresh user with one company into the main screen before each test. Tests reach the deal center
 * either by taps or by a direct launch, then go from the company pick to the goods list, the pay
 * sheet and the WeChat pay request, and finally deliver WeChat's answer to the app's pay entry.
 * Server state is read and changed through the purchase routes' orders, flows and goods. A payment
 * counts toward the balance only when the server books it with paid(prepayId), never from the
 * client's success answer.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galveza.jz.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenvevia.jizhang.jizhang.activity_.AccountEstablishmentActivity;
import com.zenvevia.jizhang.jizhang.activity_.DealCenterActivity;
import com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.DebouncedClickListener;
import app.util.PopWindowUtils;
import stubs.server.MzStore;
import stubs.server.PurchaseRoutes;

/** Buying the service: the deal center's account, a package bought with WeChat Pay, the pricing page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PurchaseTest {
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Both fields come from the shared StandIn server, so orders and flows made by the routes here
     * are the ones the screens read.
     */
    final MzStore store = StandIn.server().store();
    final PurchaseRoutes pay = StandIn.server().purchase;
    MzStore.User user;
    MzStore.Company company;
    Activity main;

    @Before
    public void setUp() {
        // A new user per test keeps company lists and balances from leaking between tests; setUp
        // creates exactly one company, and tests add others when they need the company pick.
        user = StandIn.newUser("孙八", "abc12345");
        company = store.createCompany(user.id, "孙八的公司" + user.phone);
        main = StandIn.loginToMain(user, "abc12345");
    }

    /**
     * Sets the debounce clock to zero before each click so taps in quick succession are not
     * dropped as double taps, then drains the main looper so the click's posted work runs before
     * the next assertion.
     */
    static void click(View v) {
        DebouncedClickListener.lastClickTime = 0;
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return out;
    }

    /** The deal center launched directly (dealCenterShowsBalanceAndFlowByMonth reaches it by taps). */
    static DealCenterActivity dealCenter() {
        // Waits for tv_total to get any text, which marks that the balance reply has been shown,
        // before the caller reads it.
        DealCenterActivity deal = StandIn.launch(StandIn.intent(A + "DealCenterActivity"));
        TextView total = deal.findViewById(R.id.tv_total);
        assertTrue(StandIn.await(() -> total.length() > 0, 5000));
        return deal;
    }

    /** The device has WeChat: com.tencent.mm signed with the certificate the SDK checks, naming its pay entry. */
    static void installWeChat() throws IOException {
        // The SDK class file is read as ISO-8859-1 so every byte maps to one char and the regex
        // can scan the raw bytes.
        String sdk = new String(IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes(), StandardCharsets.ISO_8859_1);
        // The first run of at least 1000 lowercase hex digits in that class is taken as the
        // signature the installed package presents.
        Matcher cert = Pattern.compile("[0-9a-f]{1000,}").matcher(sdk);
        assertTrue(cert.find());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(cert.group())};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // The pay-entry meta-data gives the SDK a class name to put in the pay request, so
        // launching it yields an intent aimed at the package.
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** 充值 in the deal center with several companies: the company pick, confirmed on the row given. */
    AccountEstablishmentActivity buyFor(int row) {
        DealCenterActivity deal = dealCenter();
        click(deal.findViewById(R.id.deal_center_recharge));
        // With more than one company, 充值 shows companySelectDialog instead of the confirm dialog
        // used in rechargeAsksForCompanyInfoFirst.
        assertTrue(StandIn.await(() -> deal.companySelectDialog != null && deal.companySelectDialog.isShowing(), 5000));
        View box = deal.companySelectDialog.getWindow().getDecorView();
        StandIn.picture(box, "deal-center-company");
        click(box.findViewById(R.id.tv_bg));
        RecyclerView list = box.findViewById(R.id.rv_company_list);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is laid out before the row is looked up.
        StandIn.layout(list);
        click(list.findViewHolderForAdapterPosition(row).itemView);
        click(box.findViewById(R.id.sure_dialog_sure));
        Intent next = StandIn.nextStarted(5000);
        assertEquals(A + "AccountEstablishmentActivity", next.getComponent().getClassName());
        AccountEstablishmentActivity buy = StandIn.launch(next);
        // An empty goods list means the goods reply has not arrived yet; callers index rows, so
        // the wait comes first.
        assertTrue(StandIn.await(() -> buy.goodsList.size() > 0, 5000));
        return buy;
    }

    /** Picks the goods row, taps 购买 and answers the pay sheet that opens. */
    static View paySheet(AccountEstablishmentActivity buy, int row) {
        RecyclerView goods = buy.findViewById(R.id.rv_goods_list);
        click(goods.findViewHolderForAdapterPosition(row).itemView);
        click(buy.findViewById(R.id.tv_sure));
        // Relies on the pay sheet being the newest dialog, which holds because tv_sure is the last
        // click before this read.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.getWindow().getDecorView();
    }

    PurchaseRoutes.Order lastOrder() {
        // The list's size and its last element are read under one lock on the routes object, so
        // both reads see the same list; null means no order exists yet.
        synchronized (pay) {
            return pay.orders.isEmpty() ? null : pay.orders.get(pay.orders.size() - 1);
        }
    }

    @Test
    public void dealCenterShowsBalanceAndFlowByMonth() {
        // The last argument gives the counts behind the booked amounts: the G2 flow books 3980 and
        // the G3 flow 21996, so tv_total shows 25976 = 3980 + 21996.
        PurchaseRoutes.Order first = pay.order(user.id, company.id, "G2", "1"), second = pay.order(user.id, company.id, "G3", "2");
        pay.paid(first.prepayId);
        // Forty days is longer than any month's 31, so the backdated flow always falls in an
        // earlier calendar month than now.
        long earlier = System.currentTimeMillis() - 40L * 24 * 3600 * 1000;
        // The last flow is the one paid(first) just booked; it is backdated before the second
        // order's flow is added after it.
        pay.flows.get(pay.flows.size() - 1).time = earlier;
        pay.paid(second.prepayId);
        pay.paid(second.prepayId); // a notice sent twice books once
        // 我的 tab → 我的公司 → 交易中心
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(3).select();
        assertTrue(StandIn.await(() -> main.findViewById(R.id.myfragment_my_company) != null, 5000));
        click(main.findViewById(R.id.myfragment_my_company));
        Activity mine = StandIn.launch(StandIn.nextStarted(5000));
        assertEquals(A + "MyCompanyActivity", mine.getClass().getName());
        StandIn.picture(mine.getWindow().getDecorView(), "my-company-deal-center");
        click(mine.findViewById(R.id.my_company_deal_center));
        DealCenterActivity deal = StandIn.launch(StandIn.nextStarted(5000));
        TextView total = deal.findViewById(R.id.tv_total);
        assertTrue(StandIn.await(() -> total.length() > 0, 5000));
        // The record list's adapter is only awaited, not asserted, so a slow reply fails later on
        // the row texts instead of here.
        StandIn.await(() -> ((RecyclerView) deal.findViewById(R.id.rv_record)).getAdapter() != null, 5000);
        StandIn.picture(deal.getWindow().getDecorView(), "deal-center");
        assertEquals("25976", ((TextView) deal.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("0.00", ((TextView) deal.findViewById(R.id.tv_xf)).getText().toString());
        List<String> rows = texts(deal.findViewById(R.id.rv_record));
        // Months are formatted as two digits, so the headers read like "03月" for both the current
        // and the backdated month.
        String month = new SimpleDateFormat("MM").format(new Date()), before = new SimpleDateFormat("MM").format(new Date(earlier));
        // Rows are grouped by month, newest first; the first group takes indexes 0 to 3, index 4
        // is not checked, and the backdated group starts at 5.
        assertEquals(List.of(month + "月", "购买套餐二", "￥21996", "充值"), rows.subList(0, 4));
        assertEquals(List.of(before + "月", "购买套餐一", "￥3980", "充值"), rows.subList(5, 9));
    }

    @Test
    public void buyPackageMakesUnpaidOrderAndWeChatPayRequest() throws IOException {
        store.createCompany(user.id, "孙八的分公司" + user.phone);
        AccountEstablishmentActivity buy = buyFor(0);
        RecyclerView goods = buy.findViewById(R.id.rv_goods_list);
        // Three goods, priced 3980, 10998 and 30998; row 1 below is the 10998 one, which the order
        // records as G3.
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals(List.of("3,980.00", "元", "10,998.00", "元", "30,998.00", "元"), texts(goods));
        assertEquals(company.name, ((TextView) buy.findViewById(R.id.tv_title)).getText().toString());
        View sheet = paySheet(buy, 1);
        StandIn.picture(buy.getWindow().getDecorView(), "buy-goods");
        StandIn.picture(sheet, "buy-pay-sheet");
        assertEquals(List.of(company.name, "商品名称：套餐二10998元", "￥", "10998", "微信支付"), texts(sheet));
        // WeChat is installed only after the sheet opens, which payRefusalsLeaveNoOrder relies on
        // to see the not-installed toast first.
        installWeChat();
        click(sheet.findViewById(R.id.iv_wx));
        Intent wx = StandIn.nextStarted(5000);
        assertNotNull("no pay request handed to WeChat", wx);
        PurchaseRoutes.Order order = lastOrder();
        assertEquals(company.id, order.companyId);
        assertEquals("G3", order.goodId);
        assertEquals(10998, order.amount, 0);
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // Each _wxapi_payreq_ extra must carry the server order's own prepay id, sign and nonce,
        // showing the request is built from the server's reply and not from values made on the
        // device.
        assertEquals(order.prepayId, wx.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals(order.sign, wx.getStringExtra("_wxapi_payreq_sign"));
        assertEquals(order.nonceStr, wx.getStringExtra("_wxapi_payreq_noncestr"));
        assertEquals("YOUR_WECHAT_APP_ID", wx.getStringExtra("_wxapi_payreq_appid"));
        assertEquals("Sign=WXPay", wx.getStringExtra("_wxapi_payreq_packagevalue"));

        // WeChat answers success to the app's entry: the paid page shows, the order stays unpaid.
        WXPayEntryActivity entry = StandIn.launch(StandIn.intent("com.galveza.jz.wxapi.WXPayEntryActivity"));
        PayResp ok = new PayResp();
        ok.errCode = 0;
        // errCode 0 is WeChat's success: the entry finishes, toasts 支付成功 and makes the purchase
        // screen's webView visible.
        entry.onResp(ok);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, buy.webView.getVisibility());
        // The client answer alone books nothing: the order stays unpaid and a fresh deal center
        // still reads a balance of 0.
        assertFalse(order.paid);
        assertEquals("0", ((TextView) dealCenter().findViewById(R.id.tv_total)).getText().toString());

        // The server-side notice is what marks the order paid and adds its flow, after which the
        // balance reads 10998.
        pay.paid(order.prepayId);
        DealCenterActivity deal = dealCenter();
        assertEquals("10998", ((TextView) deal.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(StandIn.await(() -> texts(deal.findViewById(R.id.rv_record)).contains("购买套餐二"), 5000));
    }

    /** One company without its address: 充值 asks for the company info first and opens its form to save and go on. */
    @Test
    public void rechargeAsksForCompanyInfoFirst() {
        // With only the company from setUp, which has no address, 充值 opens confirmDialog rather
        // than the company pick.
        DealCenterActivity deal = dealCenter();
        click(deal.findViewById(R.id.deal_center_recharge));
        assertTrue(StandIn.await(() -> deal.confirmDialog != null && deal.confirmDialog.isShowing(), 5000));
        View dialog = deal.confirmDialog.getWindow().getDecorView();
        StandIn.picture(dialog, "deal-center-info-first");
        assertEquals(List.of("请先完善企业信息\n提交建账再充值", "取消", "去完善"), texts(dialog));
        click(dialog.findViewById(R.id.sure_dialog_sure));
        Intent next = StandIn.nextStarted(5000);
        assertEquals(A + "CompleteCompanyInfoActivity", next.getComponent().getClassName());
        // Both flags must be set on the intent; the form reads them to save the company and then
        // go on to recharge.
        assertTrue(next.getBooleanExtra("save_company", false) && next.getBooleanExtra("qb", false));
    }

    /** The other company picked; no choice, no WeChat, a good taken off sale, WeChat's cancel: no paid page, no order. */
    @Test
    public void payRefusalsLeaveNoOrder() throws IOException {
        MzStore.Company branch = store.createCompany(user.id, "孙八的分公司" + user.phone);
        AccountEstablishmentActivity buy = buyFor(1);
        assertEquals(branch.name, ((TextView) buy.findViewById(R.id.tv_title)).getText().toString());
        // No goods row has been picked yet, so 购买 only toasts and opens no sheet.
        click(buy.findViewById(R.id.tv_sure));
        assertEquals("请选择付款金额", ShadowToast.getTextOfLatestToast());
        View sheet = paySheet(buy, 0);
        assertEquals(branch.name, ((TextView) sheet.findViewById(R.id.tv_title_company)).getText().toString());
        // Taken before any WeChat tap, so later checks can show that no order was added.
        PurchaseRoutes.Order before = lastOrder();
        click(sheet.findViewById(R.id.iv_wx));
        // WeChat is not installed yet, so the tap stops at a toast before any order request.
        assertEquals("请先安装微信App", ShadowToast.getTextOfLatestToast());

        installWeChat();
        PurchaseRoutes.Good good = pay.goods.get(1);
        // Taking a good off sale makes the order query fail with 查询失败 and leaves the orders list
        // as it was.
        good.onSale = false;
        try {
            click(sheet.findViewById(R.id.iv_wx));
            assertTrue(StandIn.await(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            // Restored in finally so the good is back on sale even if the toast wait fails.
            good.onSale = true;
        }
        assertEquals(before, lastOrder());

        // A fresh pay sheet is opened because the failed attempt leaves the earlier one in an
        // unknown state.
        click(paySheet(buy, 0).findViewById(R.id.iv_wx));
        assertNotNull(StandIn.nextStarted(5000));
        PurchaseRoutes.Order order = lastOrder();
        assertEquals(branch.id, order.companyId);
        WXPayEntryActivity entry = StandIn.launch(StandIn.intent("com.galveza.jz.wxapi.WXPayEntryActivity"));
        PayResp cancel = new PayResp();
        // errCode -2 is WeChat's user cancel: the entry still finishes, but the webView stays GONE
        // and the order stays unpaid.
        cancel.errCode = -2;
        entry.onResp(cancel);
        assertTrue(entry.isFinishing());
        assertEquals(View.GONE, buy.webView.getVisibility());
        assertFalse(order.paid);
    }

    /** The page the review state opens (PopWindowUtils.startChargesPage): 建账审核中 over the charges page. */
    @Test
    public void chargesPageShowsReviewTitle() {
        // startChargesPage only starts the activity, so the test launches the intent it queued.
        PopWindowUtils.startChargesPage(main, StrategyWebViewActivity.class);
        StrategyWebViewActivity page = StandIn.launch(StandIn.nextStarted(5000));
        StandIn.picture(page.getWindow().getDecorView(), "charges-page");
        assertEquals("建账审核中", ((TextView) page.findViewById(R.id.sweb_top)).getText().toString());
        assertEquals("http://www.service.example/charges.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
