/*
 * Walks through the invoice screen, the issuing records and their detail, and the goods-name
 * picker using real activities; setUp logs a new user who owns a company into MainActivity. Most
 * screens are launched directly by intent. invoiceScreenAnswersNotSubscribed reaches
 * InvoiceActivity through the work-bench tab, and refusals uses the main screen's menu to reach
 * SearchTaxActivity, so both depend on main from setUp. tap resets both click throttles and idles
 * the looper so each tap's effects are visible on the next line, and opens checks and launches
 * whatever the tap started.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.AddGoodsNameActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import stubs.server.MzStore;

/** Invoices and goods: the 开票 screen, the issuing records and their detail, the local goods names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class InvoiceTest {
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Kept from setUp because two tests drive its tabs and menu.
     */
    MainActivity main;

    @Before
    public void setUp() {
        MzStore.User u = StandIn.newUser("周九", "abc12345");
        // The phone number makes the company name unique for each user.
        StandIn.server().store().createCompany(u.id, "周九的公司" + u.phone);
        main = (MainActivity) StandIn.loginToMain(u, "abc12345");
    }

    static void tap(View v) {
        DebouncedClickListener.lastClickTime = 0;
        // Both throttle clocks are zeroed so that quick consecutive taps all go through.
        ClickThrottle2.lastClickTime = 0;
        // performClick returns false when no click listener is set, so this also asserts that the
        // view reacts to taps.
        assertTrue(v.performClick());
        // Idling runs whatever the click posted, such as dialogs and popups, before the caller
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started screen is that one; it opens. */
    static Activity opens(String screen) {
        Intent next = StandIn.nextStarted(5000);
        assertEquals(A + screen, next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    /** The info dialog the tap opened says that; 我知道了 closes it. */
    static void answers(View v, String text) {
        tap(v);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Compared exactly, so any change of wording fails the test.
        assertEquals(text, ((TextView) d.findViewById(R.id.sure_dialog_content)).getText().toString());
        tap(d.findViewById(R.id.sure_dialog_i_know));
        assertTrue(!d.isShowing());
    }

    static String picture(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        // Laid out first so that both the picture and the gathered texts reflect measured views;
        // the joined texts are returned for contains checks.
        StandIn.layout(root);
        StandIn.picture(root, name);
        List<String> out = new ArrayList<>();
        StandIn.texts(root, out);
        return out.toString();
    }

    /** 工作台 → 开票: the invoice screen; 开票, 设置 and 商品名称 each answer that the service is not open. */
    @Test
    public void invoiceScreenAnswersNotSubscribed() {
        // Tab 2 is the one holding the work-bench invoice entry tapped next.
        main.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.work_bench_invoice));
        Activity invoice = opens("InvoiceActivity");
        String texts = picture(invoice, "invoice");
        assertTrue(texts, texts.contains("商品名称"));
        // Each of the four targets, including the goods-name label and its text, gives the same
        // refusal.
        for (int id : new int[]{R.id.invoice_sure, R.id.invoice_set, R.id.invoice_goods_name, R.id.invoice_goods_name_text}) {
            answers(invoice.findViewById(id), "您未开通此服务");
        }
        tap(invoice.findViewById(R.id.invoice_back));
        assertTrue(invoice.isFinishing());
    }

    /** The issuing records (nothing in the app starts them): a row opens the invoice detail. */
    @Test
    public void invoiceRecordRowOpensDetail() {
        Activity records = StandIn.launch(StandIn.intent(A + "WriteInvoiceRecordsActivity"));
        RecyclerView list = records.findViewById(R.id.write_invoice_recycler);
        picture(records, "invoice-records");
        // picture has already laid the list out, so the view holder at position 3 exists.
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(picture(opens("InvoiceDetailActivity"), "invoice-detail").contains("发票详情"));
        tap(records.findViewById(R.id.write_invoice_re_back));
        assertTrue(records.isFinishing());
    }

    /** Goods names (nothing in the app starts the screen): one added is kept and listed after the defaults. */
    @Test
    public void goodsNameAddedIsListed() {
        AddGoodsNameActivity goods = StandIn.launch(StandIn.intent(A + "AddGoodsNameActivity"));
        picture(goods, "goods-name");
        tap(goods.findViewById(R.id.add_goods_goods));
        // Nine default names before any are added; the reopened picker below expects ten.
        assertEquals(9, goods.goodsRecycler.getAdapter().getItemCount());
        StandIn.layout(goods.goodsPopupView);
        StandIn.picture(goods.goodsPopupView, "goods-name-picker");
        tap(goods.goodsPopupView.findViewById(R.id.insert_goods_name_add));
        // The add button swaps the picker popup for the tips popup, which holds goodsNameEdit.
        assertTrue(!goods.goodsPopup.isShowing() && goods.tipsPopup.isShowing());
        goods.goodsNameEdit.setText("大豆");
        StandIn.layout(goods.tipsPopup.getContentView());
        StandIn.picture(goods.tipsPopup.getContentView(), "goods-name-add");
        tap(goods.tipsPopup.getContentView().findViewById(R.id.tips_to_add_goods_sure));
        tap(goods.tipsPopup.getContentView().findViewById(R.id.tips_to_add_goods_cancel));
        goods.finish();
        // A new instance must list the name again, so the name outlives the finished activity.
        AddGoodsNameActivity again = StandIn.launch(StandIn.intent(A + "AddGoodsNameActivity"));
        tap(again.findViewById(R.id.add_goods_goods));
        RecyclerView picker = again.goodsRecycler;
        StandIn.layout(again.goodsPopupView);
        assertEquals(10, picker.getAdapter().getItemCount());
        assertEquals("谷物", ((TextView) picker.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pop_add_g_item_name)).getText());
        // The default 谷物 stays first, and 大豆 is appended at index 9, after the nine defaults.
        assertEquals("大豆", ((TextView) picker.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.pop_add_g_item_name)).getText());
    }

    /** Refusals: an empty goods name is not kept; 财税's 未开票收入 is not open. */
    @Test
    public void refusals() {
        AddGoodsNameActivity goods = StandIn.launch(StandIn.intent(A + "AddGoodsNameActivity"));
        tap(goods.findViewById(R.id.add_goods_goods));
        int before = goods.goodsRecycler.getAdapter().getItemCount();
        tap(goods.goodsPopupView.findViewById(R.id.insert_goods_name_add));
        // Confirming with the edit field left empty is answered by a toast.
        tap(goods.tipsPopup.getContentView().findViewById(R.id.tips_to_add_goods_sure));
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        tap(goods.tipsPopup.getContentView().findViewById(R.id.tips_to_add_goods_cancel));
        tap(goods.findViewById(R.id.add_goods_goods));
        // Reopening the picker shows the same count, so nothing was added.
        assertEquals(before, goods.goodsRecycler.getAdapter().getItemCount());

        RecyclerView menu = main.findViewById(R.id.fragment_2_linear_recycler_btn);
        // Position 5 of the main screen's button list opens SearchTaxActivity.
        tap(menu.findViewHolderForAdapterPosition(5).itemView);
        Activity tax = opens("SearchTaxActivity");
        answers(tax.findViewById(R.id.tax_nopaper_income), "您还没开通此服务");
    }
}
