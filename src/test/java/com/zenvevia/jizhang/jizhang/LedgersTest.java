/*
 * Robolectric tests that log a new user into the main screen with a fresh company, seed the server
 * object directly (opening receivables and payables, fixed assets, booked entries, a bill) and
 * then walk from the home menu into the finance hub and the screen each hub entry opens.
 * Navigation goes through tap, which clears both click throttles and drains the main looper, and
 * opens, which waits for the next started intent, checks its class and launches it. Assertions
 * read adapter fields, the texts of a laid-out window and the seeded server objects that the
 * screens write back to.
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
import com.zenvevia.jizhang.jizhang.activity_.BookingVoucherActivity;
import com.zenvevia.jizhang.jizhang.activity_.ContactDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.StorageDetailActivity;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
import stubs.server.Bill;
import stubs.server.BooksRoutes;
import stubs.server.LedgerRoutes;
import stubs.server.MzServer;
import stubs.server.MzStore;

/**
 * Ledgers and assets from the home's 财税 (SearchTaxActivity), against the server stand-in: the
 * receivables and payables the books' set-up entered, the assets with their depreciation, one
 * asset's disposal, and the month the lists stand at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LedgersTest {
    /**
     * Package prefix of the screens; opens appends the simple class name to it to compare with the
     * started intent's component.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Milliseconds each wait for a started screen or an awaited condition may take before the test
     * fails.
     */
    static final long WAIT = 8000;
    MzServer server;
    MzStore.Company company;
    Activity main;

    @Before
    public void setUp() {
        // Each test gets its server, a new user and a company owned by that user, so the seeded
        // data of one test doesn't show in another.
        server = StandIn.server();
        MzStore.User u = StandIn.newUser("会计", "abc12345");
        company = server.store().createCompany(u.id, "账簿公司" + u.phone);
        // The company name carries the user's phone, which keeps names distinct between users.
        main = StandIn.loginToMain(u, "abc12345");
    }

    /**
     * Taps a view the way a user would, then runs what the tap posted to the main thread.
     */
    static void tap(View v) {
        // Both throttles keep a static time of the last click; resetting them lets taps that
        // follow each other within milliseconds all go through instead of being dropped as double
        // clicks.
        DebouncedClickListener.lastClickTime = 0;
        ClickThrottle2.lastClickTime = 0;
        assertTrue(v.performClick());
        // Idling the main looper runs the click's posted work, such as starting a screen or
        // showing a dialog, before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the next started screen is that class; comparing against null when nothing
     * started gives a readable assertion failure instead of a NullPointerException.
     */
    static Activity opens(String screen) {
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + screen, next == null ? null : next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    /** 首页 → 财税: the finance hub of this month. */
    Activity hub() {
        // Drains every intent started before, so the one read by opens is the one this tap starts.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // screens opened before
        }
        RecyclerView menu = main.findViewById(R.id.fragment_2_linear_recycler_btn);
        // Position 5 of the home menu grid is the 财税 entry, the one that starts SearchTaxActivity.
        tap(menu.findViewHolderForAdapterPosition(5).itemView);
        return opens("SearchTaxActivity");
    }

    /** 首页 → 财税 → the hub's entry of that id → the screen it opens. */
    Activity fromHub(int entry, String screen) {
        tap(hub().findViewById(entry));
        return opens(screen);
    }

    /** The text of the dialog a tap on that view opens. */
    static String dialogOf(View v) {
        tap(v);
        // Reads the latest dialog shown, so the tap must be what opened it; a dialog from an
        // earlier step would be read otherwise.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_content)).getText().toString();
    }

    /** Lays the window out, saves its picture and gives its visible texts. */
    static String shot(View root, String name) {
        // Skips state-change animations on drawables so the picture shows their final look.
        root.jumpDrawablesToCurrentState();
        StandIn.layout(root);
        StandIn.picture(root, name);
        List<String> out = new ArrayList<>();
        StandIn.texts(root, out);
        return out.toString();
    }

    /**
     * Adds an opening detail to the company's books: type "10" entries land in the receivables
     * list and "11" in the payables list, as receivablesAndPayables checks.
     */
    void contact(String type, String title, double amt) {
        BooksRoutes.Detail d = new BooksRoutes.Detail();
        // nanoTime gives each detail its own id within a test.
        d.id = "d" + System.nanoTime();
        d.type = type;
        d.title = title;
        d.amt = amt;
        server.books.of(company.id).details.add(d);
    }

    /**
     * Adds a fixed asset with a 5% residual rate; the kind picks the page it lists on, at index
     * kind - 10 (kind 11 on page 1, kind 13 on page 3, kind 15 on page 5).
     */
    LedgerRoutes.Asset asset(int kind, String name, double price, int life, int monthsAgo) {
        LedgerRoutes.Asset a = new LedgerRoutes.Asset();
        a.kind = kind;
        // The code is built from the kind and the name's length, e.g. kind 11 and "打印机" give
        // "ZC113".
        a.code = "ZC" + kind + name.length();
        a.name = name;
        a.kindSecName = "办公";
        a.department = "财务部";
        a.storePlace = "办公室";
        a.unit = "台";
        a.mode = "标准";
        a.price = price;
        a.residualRate = 0.05;
        a.life = life;
        // Entered on the first day of the month monthsAgo months back, as an ISO yyyy-MM-dd
        // string; 0 means this month.
        a.recordDate = LocalDate.now().minusMonths(monthsAgo).withDayOfMonth(1).toString();
        return server.ledgers.addAsset(company.id, a);
    }

    /** The row at that position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Lays the list out first, since a RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition finds none, until it has been measured and laid out.
        StandIn.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Receivables and payables the set-up entered, by kind; a counterparty's ledger line on a tap. */
    @Test
    public void receivablesAndPayables() {
        contact("10", "甲公司", 1200);
        contact("10", "乙公司", 300.5);
        contact("11", "丙供应商", 800);
        ContactDetailActivity cd = (ContactDetailActivity) fromHub(R.id.tax_detail, "ContactDetailActivity");
        // Two type "10" details and one type "11" detail were seeded, hence two receivables and
        // one payable.
        assertTrue("receivables not listed", StandIn.await(() -> cd.adapter.items0.size() == 2 && cd.adapter.items1.size() == 1, WAIT));
        RecyclerView list = cd.adapter.pageViews.get(0).findViewById(R.id.choose_shenpi_item_recycler);
        // Tapping a counterparty's row unfolds its ledger lines, which sets isShow on the item.
        tap(row(list, 0));
        assertTrue("ledger not shown", StandIn.await(() -> cd.adapter.items0.get(0).isShow(), WAIT));
        String texts = shot(cd.getWindow().getDecorView(), "ledgers-contacts");
        // Amounts show with a thousands separator and without trailing zeros: 1200 as "1,200" and
        // 300.5 as "300.5".
        assertTrue(texts, texts.contains("甲公司") && texts.contains("1,200") && texts.contains("乙公司") && texts.contains("300.5"));
        // A receivable's ledger line names its account with the counterparty and stands on the
        // debit side (借).
        assertTrue(texts, texts.contains("应收账款-甲公司") && texts.contains("借"));
        assertEquals(800, cd.adapter.items1.get(0).getSubjectBalance(), 0.001);
        // No detail of any other type was seeded, so the third list stays empty.
        assertEquals(0, cd.adapter.items2.size());
        tap(cd.findViewById(R.id.contact_detail_back));
        assertTrue(cd.isFinishing());
    }

    /** Fixed assets of a kind with their totals: depreciation by straight line from the month after they came in. */
    @Test
    public void assetsWithDepreciation() {
        // Straight-line depreciation of price × 0.95 / life per month, one month per month since
        // entry: 12000 × 0.95 / 36 × 12 = 3800 for the laptop, nothing yet for the printer entered
        // this month.
        asset(11, "笔记本电脑", 12000, 36, 12);
        asset(11, "打印机", 3000, 60, 0);
        asset(10, "财务软件", 6000, 120, 2);
        StorageDetailActivity sd = (StorageDetailActivity) fromHub(R.id.tax_listing, "StorageDetailActivity");
        // Kind 11 lists on page 1; its totals are the laptop and printer together.
        View page = sd.adapter.pages.get(1);
        TextView original = page.findViewById(R.id.sd_original_value);
        // Original value 12000 + 3000 = 15000; the page fills in once the answer arrives, which is
        // why this waits.
        assertTrue("assets not listed", StandIn.await(() -> "15000.00".equals(original.getText().toString()), WAIT));
        assertEquals("3800.00", ((TextView) page.findViewById(R.id.sd_calmulate_old)).getText().toString());
        // Remaining value 15000 - 3800 = 11200.
        assertEquals("11200.00", ((TextView) page.findViewById(R.id.sd_remain_value)).getText().toString());
        TextView intangible = sd.adapter.pages.get(0).findViewById(R.id.sd_calmulate_old);
        StandIn.await(() -> intangible.getText().length() > 0, WAIT);
        // The software of kind 10 on page 0: 6000 × 0.95 / 120 × 2 months = 95.
        assertEquals("95.00", intangible.getText().toString());
        // Shows page 1 without smooth scrolling, so the picture is taken with the laptop's page in
        // view.
        sd.viewPager.setCurrentItem(1, false);
        String texts = shot(sd.getWindow().getDecorView(), "ledgers-assets");
        assertTrue(texts, texts.contains("笔记本电脑") && texts.contains("原值合计"));
    }

    /** One asset opened from the list and sold: the stand-in keeps the sale, the lists of this month leave it out. */
    @Test
    public void assetSold() {
        // Kind 13 lists on page 3.
        LedgerRoutes.Asset a = asset(13, "货车", 90000, 48, 6);
        StorageDetailActivity sd = (StorageDetailActivity) fromHub(R.id.tax_listing, "StorageDetailActivity");
        RecyclerView list = sd.adapter.pages.get(3).findViewById(R.id.listing_vp_recycler);
        assertTrue("assets not listed", StandIn.await(() -> list.getAdapter().getItemCount() == 1, WAIT));
        tap(row(list, 0));
        Activity detail = opens("ZiChanXiangQingActivity");
        String texts = shot(detail.getWindow().getDecorView(), "ledgers-asset");
        // 48 months of life less the 6 months since entry leaves 42; kind 13's label leads the
        // kind's second name.
        assertTrue(texts, texts.contains("货车") && texts.contains("运输设备-办公") && texts.contains("90000.00") && texts.contains("42个月"));
        // A long press on the asset's card opens its disposal screen.
        detail.findViewById(R.id.zc_xq_scroll).performLongClick();
        Activity handle = opens("HandleZichanActivity");
        // The receiving account text fills in once the bank list has loaded; the sale is filed
        // only after that.
        assertTrue("bank list not loaded", StandIn.await(() -> "企业库存现金收款".equals(((TextView) handle.findViewById(R.id.zc_bank_name)).getText().toString()), WAIT));
        // Chooses disposal by sale, which needs an amount.
        tap(handle.findViewById(R.id.zc_sell));
        ((TextView) handle.findViewById(R.id.zc_sell_num)).setText("60000");
        shot(handle.getWindow().getDecorView(), "ledgers-dispose");
        // Confirming asks again in a dialog, and the disposal is sent only from that dialog's
        // confirm button.
        tap(handle.findViewById(R.id.zc_hw_sure));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("一旦确认，无法撤销", ((TextView) sure.findViewById(R.id.sure_dialog_content)).getText().toString());
        tap(sure.findViewById(R.id.sure_dialog_sure));
        assertTrue("not disposed", StandIn.await(handle::isFinishing, WAIT));
        // The disposal screen finishes with result code 1 after the server took the disposal.
        assertEquals(1, shadowOf(handle).getResultCode());
        // dealType 1 marks a sale, with its amount, the cash receipt type "11" and the month it
        // was done in.
        assertEquals(1, a.dealType);
        assertEquals(60000, a.dealAmt, 0.001);
        assertEquals("11", a.shoukuanType);
        assertEquals(YearMonth.now().toString(), a.dealMonth);
    }

    /** Opens the asset of that row and its disposal (a long press on the card). */
    static Activity dispose(RecyclerView list, int position) {
        tap(row(list, position));
        Activity detail = opens("ZiChanXiangQingActivity");
        detail.findViewById(R.id.zc_xq_scroll).performLongClick();
        return opens("HandleZichanActivity");
    }

    /** Refusals: a sale needs its amount, an asset is disposed of once; the list of an earlier month still holds it. */
    @Test
    public void disposalRulesAndMonth() {
        // Kind 15 lists on page 5: 24000 over 24 months, entered three months ago.
        LedgerRoutes.Asset a = asset(15, "车床", 24000, 24, 3);
        StorageDetailActivity sd = (StorageDetailActivity) fromHub(R.id.tax_listing, "StorageDetailActivity");
        RecyclerView list = sd.adapter.pages.get(5).findViewById(R.id.listing_vp_recycler);
        assertTrue("assets not listed", StandIn.await(() -> list.getAdapter().getItemCount() == 1, WAIT));
        Activity handle = dispose(list, 0);
        tap(handle.findViewById(R.id.zc_sell));
        // Confirming a sale without an amount is refused with a toast before any dialog opens.
        tap(handle.findViewById(R.id.zc_hw_sure));
        assertEquals("金额未填写", ShadowToast.getTextOfLatestToast());
        // Switches to scrapping, which needs no amount; dealType 2 marks it.
        tap(handle.findViewById(R.id.zc_destroy_text));
        tap(handle.findViewById(R.id.zc_hw_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure));
        assertTrue("not scrapped", StandIn.await(handle::isFinishing, WAIT));
        assertEquals(2, a.dealType);

        Activity again = dispose(list, 0);
        // A second disposal of the same asset gets past the screen's checks but the server refuses
        // it, so the screen stays open.
        tap(again.findViewById(R.id.zc_hw_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure));
        assertTrue(StandIn.await(() -> "该资产已处置".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(!again.isFinishing());

        // A fresh hub opens the list of this month, from which the disposed asset is gone.
        StorageDetailActivity now = (StorageDetailActivity) fromHub(R.id.tax_listing, "StorageDetailActivity");
        View page = now.adapter.pages.get(5);
        assertTrue("still listed", StandIn.await(() -> page.findViewById(R.id.listing_vp_no_data).getVisibility() == View.VISIBLE, WAIT));
        now.viewPager.setCurrentItem(5);
        // A long press on the pager opens the month picker.
        now.viewPager.performLongClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        YearMonth last = YearMonth.now().minusMonths(1);
        ((MyWheelView) picker.findViewById(R.id.mywheel_tax_year)).setSelectedItemIndex(LocalDate.now().getYear() - last.getYear());
        ((MyWheelView) picker.findViewById(R.id.mywheel_tax_month)).setSelectedItemIndex(last.getMonthValue() - 1);
        tap(picker.findViewById(R.id.mywheel_sure));
        assertTrue("last month not listed", StandIn.await(() -> page.findViewById(R.id.listing_vp_total_group).getVisibility() == View.VISIBLE, WAIT));
        // At last month the lathe had stood two months: 24000 × 0.95 / 24 × 2 = 1900.
        assertEquals("1900.00", ((TextView) page.findViewById(R.id.sd_calmulate_old)).getText().toString());
    }

    /** 特殊事项 opens its page; once the books are set up, 电子申报 asks for a sufficient balance. */
    @Test
    public void specialMattersAndEFiling() {
        Activity special = fromHub(R.id.tax_special_identify, "PostTaxActivity");
        assertTrue(shot(special.getWindow().getDecorView(), "ledgers-special").contains("特殊事项"));
        tap(special.findViewById(R.id.post_tax_back));
        assertTrue(special.isFinishing());
        // Both flags set to "y" stand for books that are set up; the hub is opened again after
        // this so it reads them anew.
        company.flag = "y";
        company.checkStatus = "y";
        Activity hub = hub();
        // dialogOf taps again on each poll, so the dialog is retried until the hub has its company
        // state.
        assertTrue(StandIn.await(() -> "请保证账户余额充足".equals(dialogOf(hub.findViewById(R.id.tax_post_tax))), WAIT));
    }

    /**
     * Books one entry into the company's ledger for a month; income entries and the rest become
     * vouchers of their own kind, and billId ties an entry to a bill.
     */
    void booked(String month, boolean income, double amount, double vat, String billId) {
        MzStore.Entry e = new MzStore.Entry();
        e.month = month;
        e.income = income;
        e.amount = amount;
        e.vat = vat;
        e.billId = billId;
        company.ledger.add(e);
    }

    /** The month's vouchers: one per bill booked this month, with its journal lines and totals; last month's are not listed. */
    @Test
    public void monthVouchers() {
        // Income 1000 with VAT 30 gives a bank debit of 1,030.00 against revenue of 1,000.00.
        booked(YearMonth.now().toString(), true, 1000, 30, null);
        // An outgoing 500 with VAT 15 gives a cost line of 515.00.
        booked(YearMonth.now().toString(), false, 500, 15, null);
        // Last month's entry must not appear, so the text 99.00 is absent from this month's list.
        booked(YearMonth.now().minusMonths(1).toString(), true, 99, 0, null);
        BookingVoucherActivity bv = (BookingVoucherActivity) fromHub(R.id.tax_booking_voucher, "BookingVoucherActivity");
        assertTrue("vouchers not listed", StandIn.await(() -> bv.vouchers.size() == 2, WAIT));
        String texts = shot(bv.getWindow().getDecorView(), "ledgers-vouchers");
        // Vouchers are numbered 记-001 and 记-002 in this month and dated its last day.
        assertTrue(texts, texts.contains("凭证:记-001") && texts.contains("凭证:记-002") && texts.contains(YearMonth.now().atEndOfMonth().toString()));
        assertTrue(texts, texts.contains("银行存款") && texts.contains("1,030.00") && texts.contains("主营业务收入") && texts.contains("1,000.00"));
        assertTrue(texts, texts.contains("主营业务成本") && texts.contains("515.00") && !texts.contains("99.00"));
    }

    /**
     * The month's vouchers drawn again on a device whose numbers take a decimal comma (the stand-in,
     * in this JVM, would answer with commas too, so the locale changes once the answer is in).
     */
    @Test
    public void monthVouchersUnderDecimalComma() {
        booked(YearMonth.now().toString(), true, 1000, 30, null);
        BookingVoucherActivity bv = (BookingVoucherActivity) fromHub(R.id.tax_booking_voucher, "BookingVoucherActivity");
        assertTrue("vouchers not listed", StandIn.await(() -> bv.vouchers.size() == 1, WAIT));
        // The default locale is changed only after the answer is in, so the server's own
        // formatting still uses the JVM's default.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Rebinds the rows under the German locale; the amounts must still read "1,030.00", so
            // the screen's formatting doesn't follow the default locale.
            bv.adapter.notifyDataSetChanged();
            String texts = shot(bv.getWindow().getDecorView(), "ledgers-vouchers-comma");
            assertTrue(texts, texts.contains("银行存款") && texts.contains("1,030.00") && texts.contains("主营业务收入"));
        } finally {
            // Restores the default so later tests in this JVM see the usual locale.
            Locale.setDefault(before);
        }
    }

    /** A booked bill of 企业票据 shows the voucher it was booked with on its page. */
    @Test
    public void bookedBillShowsItsVoucher() {
        Bill b = new Bill();
        b.id = "b" + System.nanoTime();
        b.companyId = company.id;
        b.userId = company.adminId;
        b.amount = "200";
        b.purpose = 101;
        b.purposeDesc = "办公费-办公用品";
        b.status = 1;
        // Creation time in yyyy-MM-dd HH:mm:ss; its first seven characters give the month as
        // yyyy-MM.
        b.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        b.month = b.createTime.substring(0, 7);
        // Adds the bill while holding server.bills' monitor, so the add doesn't interleave with
        // other code synchronizing on it.
        synchronized (server.bills) {
            server.bills.bills.add(b);
        }
        // Books the bill's cost of 200 with VAT 6 in the bill's month, tied to it by id, so its
        // voucher reads 206.00.
        booked(b.month, false, 200, 6, b.id);
        Activity papers = fromHub(R.id.tax_company_paper, "CompanyPaperActivity");
        RecyclerView rows = papers.findViewById(R.id.company_paper_recycler);
        assertTrue("bills not listed", StandIn.await(() -> rows.getAdapter().getItemCount() == 1, WAIT));
        // Only this throttle is reset here, since the click goes straight to performClick instead
        // of through tap.
        DebouncedClickListener.lastClickTime = 0;
        row(rows, 0).findViewById(R.id.piaoju_item_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pages = ShadowDialog.getLatestDialog();
        // The dialog's pager page tagged 0 holds the voucher list of the bill.
        RecyclerView vouchers = pages.findViewById(R.id.paper_viewpager).findViewWithTag(0).findViewById(R.id.paper_info_recycler);
        assertTrue("voucher not shown", StandIn.await(() -> vouchers.getAdapter().getItemCount() == 1, WAIT));
        StandIn.layout(pages.getWindow().getDecorView());
        ((android.widget.ScrollView) pages.findViewById(R.id.paper_viewpager).findViewWithTag(0).findViewById(R.id.paper_info_scroll)).scrollTo(0, 10000);
        String texts = shot(pages.getWindow().getDecorView(), "ledgers-bill-voucher");
        assertTrue(texts, texts.contains("主营业务成本") && texts.contains("206.00") && texts.contains("银行存款"));
    }
}
