/*
 * Drives the app's finance screens end to end under Robolectric against an in-process MzServer.
 * Each test seeds the company's ledger entries and, where a report needs them, opening lines in
 * BooksRoutes.Books. It then logs in, walks from the main screen to a screen, and reads back the
 * texts that screen renders, waiting for figures that load asynchronously. Data is set before the
 * screen that reads it loads; a later change shows only once the screen reloads, as the review
 * test does by re-picking a date. Shared helpers drain started intents, lay lists out at full
 * height and save pictures of screens, and the AccountDict flags are cleared after each test.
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
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapter.SubjectPagerAdapter;
import app.util.AccountDict;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import stubs.server.BooksRoutes;
import stubs.server.MzServer;
import stubs.server.MzStore;

/**
 * The finance hub and its reports, as a user reaches them from the main screen (the home tax card,
 * the menu's 财税), computed by the server stand-in from the opening books and the bills booked
 * since: hub figures of a month or quarter, balance sheet, profit, cash flow, subject balances,
 * sub-ledger; then the review gate, month against quarter, and who sees the tax card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ReportsTest {
    /**
     * Package prefix of the app's activities; joined with a class name it forms the component name
     * that cardsAfterRoster launches.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Upper bound in milliseconds for each StandIn.await and StandIn.nextStarted wait in this
     * class.
     */
    static final long WAIT = 8000;
    /**
     * Current month as YearMonth's yyyy-MM text; bills and opening tables are dated with it so
     * they fall in the period the screens show first.
     */
    static final String NOW = YearMonth.now().toString();

    MzServer server;
    MzStore.User user;
    MzStore.Company company;
    BooksRoutes.Books books;

    @Before
    public void setUp() {
        server = StandIn.server();
        user = StandIn.newUser("财务", "abc12345");
        // books is the company's report store that opening() and openingSubjects() fill before a
        // screen loads.
        company = server.store().createCompany(user.id, "报表公司" + user.phone);
        books = server.books.of(company.id);
    }

    @After
    public void tearDown() {
        // These flags are statics that the roster screen sets; clearing them keeps one test's
        // rights from reaching the next test's home cards.
        AccountDict.FLAG_Y2 = AccountDict.FLAG_W2 = AccountDict.FLAG_V2 = AccountDict.FLAG_U2 = false;
    }

    /** A bill booked in the month: income or expense, amount and its VAT. */
    void book(String month, boolean income, double amount, double vat) {
        // Appends straight to the company's ledger, from which the server computes the hub figures
        // and reports; amount excludes VAT, so income 1000 with 30 VAT adds 1030 to cash in the
        // reports.
        MzStore.Entry e = new MzStore.Entry();
        e.month = month;
        e.income = income;
        e.amount = amount;
        e.vat = vat;
        company.ledger.add(e);
    }

    /** Books set up this month and approved, with this month's income 1000 (+30 VAT) and expense 200 (+6). */
    void approvedBooks() {
        // Both fields "y" lets reports load; reportsWaitForTheReviewOfTheBooks shows that with
        // flag alone every report call ends in the server-error toast.
        company.flag = company.checkStatus = "y";
        book(NOW, true, 1000, 30);
        book(NOW, false, 200, 6);
    }

    /** Opening lines of a table, standing at this month: id, this month's (or closing) figure, the year's (or opening) figure. */
    void opening(int type, Object... idMonthYear) {
        // Stamps the table type with NOW; computeIfAbsent keeps lines from an earlier call for the
        // same type, and a repeated id replaces its line.
        books.dates.put(type, NOW);
        Map<String, BooksRoutes.Line> lines = books.tables.computeIfAbsent(type, k -> new LinkedHashMap<>());
        // Arguments go in triples of String id and two Numbers; a count that is not a multiple of
        // three throws ArrayIndexOutOfBoundsException on the last partial triple.
        for (int i = 0; i < idMonthYear.length; i += 3) {
            BooksRoutes.Line l = new BooksRoutes.Line();
            l.id = (String) idMonthYear[i];
            l.month = ((Number) idMonthYear[i + 1]).doubleValue();
            l.year = ((Number) idMonthYear[i + 2]).doubleValue();
            lines.put(l.id, l);
        }
    }

    Activity main() {
        Activity main = StandIn.loginToMain(user, "abc12345");
        // Drains every intent the main screen started while loading, so the next nextStarted in a
        // test sees only what its own tap opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        return main;
    }

    /** The menu's 财税: the hub screen. */
    Activity hub() {
        RecyclerView grid = main().findViewById(R.id.fragment_2_linear_recycler_btn);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        return opened("SearchTaxActivity");
    }

    static Activity opened(String screen) {
        // Fails with the expected screen's name if nothing started within WAIT, and with the
        // actual class name if another screen started, before launching the intent.
        Intent next = StandIn.nextStarted(WAIT);
        assertNotNull("nothing started, expected " + screen, next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screen));
        return StandIn.launch(next);
    }

    static Activity tap(Activity from, int id, String screen) {
        // Zeroes the throttle's recorded last click before each tap, so a timestamp from a
        // previous tap has no bearing on this one.
        ClickThrottle2.lastClickTime = 0;
        from.findViewById(id).performClick();
        return opened(screen);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Visible texts of a list laid out tall enough to make all its rows. */
    static List<String> texts(View v) {
        // 720 by 12000 px exactly: 720 px is 360dp at xhdpi's density of 2, and the height lies
        // far beyond the screen so the list binds every row, not only the visible ones.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 12000);
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return out;
    }

    /** A report's list once its groups came, with every group expanded. */
    static ExpandableListView report(Activity table, int groups) {
        ExpandableListView list = table.findViewById(R.id.query_tax_table_list);
        // Polls for both the adapter and its group count, because a failed load leaves an adapter
        // with zero groups in place, as reportsWaitForTheReviewOfTheBooks checks.
        assertTrue("report not loaded", StandIn.await(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == groups, WAIT));
        for (int i = 0; i < groups - 1; i++) list.expandGroup(i);
        return list;
    }

    static void shot(Activity a, String name) {
        shot(a.getWindow().getDecorView(), name);
    }

    static void shot(View root, String name) {
        // Forces a fresh layout and waits until it is done, so the picture shows the texts set by
        // the last asynchronous load.
        root.requestLayout();
        StandIn.await(() -> !root.isLayoutRequested(), WAIT);
        StandIn.picture(root, name);
    }

    @Test
    public void taxCardOpensTheQuartersFigures() {
        // first is the quarter's opening month: month 8 gives (8 − 1) / 3 * 3 + 1 = 7.
        YearMonth now = YearMonth.now(), first = now.withMonth((now.getMonthValue() - 1) / 3 * 3 + 1);
        book(NOW, true, 1000, 30);
        // A second bill in the quarter but outside this month; when this month opens the quarter
        // it goes one month later, so the quarter holds 1000 + 500 = 1500 income either way.
        book((now.equals(first) ? first.plusMonths(1) : first).toString(), true, 500, 15);
        // Last year's bill lies outside the quarter and must not count.
        book(now.minusYears(1).toString(), true, 9000, 270);
        book(NOW, false, 200, 6);
        Activity main = main();
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        // Scrolls to the sixth card, whose label is checked below, and idles the main looper so
        // the card is bound before its label is read.
        cards.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = cards.findViewById(R.id.tax_thismonth_tatol);
        assertTrue(StandIn.await(() -> "本季纳税总额".equals(label.getText().toString()), WAIT));
        // The card's mask goes through DebouncedClickListener, a separate throttle from
        // ClickThrottle2, so its own last click time is zeroed.
        DebouncedClickListener.lastClickTime = 0;
        main.findViewById(R.id.main_2_tax_mask).performClick();
        Activity section = opened("Main2ListVerticalActivity");

        // Income sums both quarter bills, 1000 + 500, with last year's 9000 left out; the VAT line
        // is 30 + 15 = 45.
        assertTrue(StandIn.await(() -> "1500.00".equals(text(section, R.id.tax_income_money_num)), WAIT));
        assertEquals("本季纳税总额", text(section, R.id.tax_thismonth_tatol));
        assertEquals("200.00", text(section, R.id.tax_spending_num));
        assertEquals("45.00", text(section, R.id.tax_xiaoxiangshui_num));
        assertEquals("45.0", text(section, R.id.tax_add_value_num));
        assertEquals("325.0", text(section, R.id.tax_income_tax_num));
        shot(section, "reports-hub-quarter");
    }

    @Test
    public void balanceSheetFromTheOpeningFigures() {
        approvedBooks();
        // Each id gets 5000 as its closing figure and 3000 as its opening one; the opening column
        // stays at 3000 while the closing one takes in this month's bills.
        opening(BooksRoutes.BALANCE, "1", 5000, 3000, "15", 5000, 3000, "30", 5000, 3000,
                "48", 5000, 3000, "52", 5000, 3000, "53", 5000, 3000);
        Activity hub = hub();
        shot(hub, "reports-hub");
        Activity sheet = tap(hub, R.id.tax_liability_table_btn, "LiabilitiesTableActivity");
        assertTrue(text(sheet, R.id.liabilities_table_top).endsWith("月 资产负债表"));
        ExpandableListView list = report(sheet, 4);
        shot(sheet, "reports-balance-sheet");
        List<String> t = texts(list);
        // 期末: cash 5000 + 1030 − 206; taxes 30 due; profit 1000 − 206 (the VAT a small taxpayer can't deduct).
        assertTrue(t.toString(), t.containsAll(List.of("资产", "5824", "3000", "流动资产", "期末余额", "年初余额", "货币资金", "5824.00", "3000.00")));
        assertTrue(t.toString(), t.containsAll(List.of("负债", "30", "应交税费", "30.00", "所有者权益（或股东权益）", "5794", "未分配利润", "794.00")));
        // Two cells after the total's label is its closing figure: liabilities 30 plus equity 5000
        // + 794 = 5794 give 5824, equal to assets.
        assertEquals("5824", t.get(t.indexOf("负债和所有者权益（或股东权益）总计") + 2));
    }

    @Test
    public void profitStatement() {
        approvedBooks();
        // Each line is id, this month, this year: revenue 2000 and 8000, cost 1200 and 5000, and
        // the last three ids 800 and 3000.
        opening(BooksRoutes.PROFIT, "1", 2000, 8000, "2", 1200, 5000, "21", 800, 3000, "30", 800, 3000, "32", 800, 3000);
        Activity table = tap(hub(), R.id.tax_profit_table_btn, "LiabilitiesTableActivity");
        ExpandableListView list = report(table, 4);
        shot(table, "reports-profit");
        List<String> t = texts(list);
        // 本年累计 | 本期金额: revenue 8000/2000 + 1000, cost 5000/1200 + 206, profit 3000/800 + 794.
        assertEquals("9000.00", t.get(t.indexOf("营业收入") + 1));
        assertEquals("3000.00", t.get(t.indexOf("营业收入") + 2));
        // Rows read label, year to date, this period; 206 is the 200 expense plus its 6 VAT, added
        // to 5000 and 1200.
        assertEquals(List.of("减：营业成本", "5206.00", "1406.00"), t.subList(t.indexOf("减：营业成本"), t.indexOf("减：营业成本") + 3));
        assertEquals(List.of("净利润", "3794.00", "1594.00"), t.subList(t.indexOf("净利润"), t.indexOf("净利润") + 3));
    }

    @Test
    public void cashFlowStatement() {
        approvedBooks();
        // Each line is id, this month, this year, so 401 carries 1000 for the month and 0 for the
        // year.
        opening(BooksRoutes.CASH, "101", 2000, 3000, "107", 2000, 3000, "400", 2000, 3000, "401", 1000, 0, "500", 3000, 3000);
        Activity table = tap(hub(), R.id.tax_cash_table_btn, "LiabilitiesTableActivity");
        ExpandableListView list = report(table, 6);
        // Selecting the last row brings the end of the statement into the picture; texts() still
        // lays out every row.
        list.setSelection(list.getCount() - 1);
        shot(table, "reports-cash-flow");
        List<String> t = texts(list);
        assertEquals(List.of("项目", "本年累计", "本期金额"), t.subList(t.indexOf("项目"), t.indexOf("项目") + 3));
        String received = "销售产成品、商品、提供劳务收到的现金", paid = "购买原材料、商品、接受劳务支付的现金";
        assertEquals(List.of(received, "4030.00", "3030.00"), t.subList(t.indexOf(received), t.indexOf(received) + 3));
        assertEquals(List.of(paid, "206.00", "206.00"), t.subList(t.indexOf(paid), t.indexOf(paid) + 3));
        assertEquals(List.of("加：期初现金余额", "0.00", "1000.00"), t.subList(t.indexOf("加：期初现金余额"), t.indexOf("加：期初现金余额") + 3));
        assertEquals(List.of("五、期末现金余额", "3824.00", "3824.00"), t.subList(t.indexOf("五、期末现金余额"), t.indexOf("五、期末现金余额") + 3));
    }

    /** Opening subject balances of this month: 银行存款 debit 5000 (qichu and qimo), 实收资本 credit 5000. */
    void openingSubjects() {
        books.dates.put(BooksRoutes.SUBJECTS, NOW);
        // Each row is code, name and side: "1" puts 5000 on the debit side of both opening and
        // closing, any other value on the credit side; both rows share fatherCode "0".
        String[][] s = {{"1002", "银行存款", "1"}, {"3001", "实收资本", "-1"}};
        for (String[] x : s) {
            BooksRoutes.SubjectBalance b = new BooksRoutes.SubjectBalance();
            b.code = x[0];
            b.name = x[1];
            b.fatherCode = "0";
            if (x[2].equals("1")) b.qichuDebit = b.qimoDebit = 5000;
            else b.qichuCredit = b.qimoCredit = 5000;
            books.subjects.put(b.code, b);
        }
    }

    @Test
    public void subjectBalanceTable() {
        approvedBooks();
        openingSubjects();
        Activity table = tap(hub(), R.id.tax_project_balance, "SubjectTableActivity");
        assertTrue(text(table, R.id.input_subject_title).endsWith("月 科目余额表"));
        ViewPager pager = table.findViewById(R.id.input_subject_viewpager);
        // Pages are read straight from SubjectPagerAdapter.pageViews: index 3 holds the closing
        // balances, index 1 this period's movements.
        List<View> pages = ((SubjectPagerAdapter) pager.getAdapter()).pageViews;
        ExpandableListView closing = pages.get(3).findViewById(R.id.subject_expand);
        // Five groups: the two opening subjects plus 应交税费, 主营业务收入 and 主营业务成本, which the month's
        // bills bring in.
        assertTrue(StandIn.await(() -> closing.getExpandableListAdapter().getGroupCount() == 5, WAIT));
        ExpandableListView period = pages.get(1).findViewById(R.id.subject_expand);
        // Expanding group 1 shows 应交税费's child 应交增值税, whose credit 30 is read two cells after its
        // name.
        period.expandGroup(1);
        pager.setCurrentItem(1);
        shot(table, "reports-subject-balances");
        List<String> t = texts(closing);
        // 期末: 银行存款 5000 + 1030 − 206 on the debit side, 应交税费 30 and 主营业务收入 1000 on the credit side.
        assertEquals(List.of("银行存款", "5824", "0"), t.subList(0, 3));
        assertEquals(List.of("应交税费", "0", "30"), t.subList(3, 6));
        assertTrue(t.toString(), t.containsAll(List.of("实收资本", "主营业务收入", "1000", "主营业务成本", "206")));
        List<String> p = texts(period);
        // This month's bank movement: debit 1030 received, credit 206 paid.
        assertEquals(List.of("银行存款", "1030", "206"), p.subList(0, 3));
        assertEquals("30", p.get(p.indexOf("应交增值税") + 2));
    }

    @Test
    public void subLedgerFromTheHub() {
        approvedBooks();
        openingSubjects();
        Activity ledger = tap(hub(), R.id.tax_sub_ledger, "SubLedgerActivity");
        TextView subject = ledger.findViewById(R.id.tv_subject_type);
        RecyclerView right = ledger.findViewById(R.id.rv_right), left = ledger.findViewById(R.id.rv_left);
        // Waits for the right-hand table to hold six rows before it is read.
        assertTrue(StandIn.await(() -> right.getAdapter() != null && right.getAdapter().getItemCount() == 6, WAIT));
        assertEquals("银行存款", subject.getText().toString());
        shot(ledger, "reports-sub-ledger");
        List<String> t = texts(right);
        assertEquals(List.of("摘要", "对方科目", "借方", "贷方", "方向", "余额", "期初余额", "借", "5,000.00"), t.subList(0, 9));
        // The running balance goes 5000 + 1030 = 6030, then 6030 − 206 = 5824, on the debit side
        // each time.
        assertEquals(List.of("销售收入", "主营业务收入", "1,030.00", "0.00", "借", "6,030.00"), t.subList(9, 15));
        assertEquals(List.of("成本费用", "主营业务成本", "0.00", "206.00", "借", "5,824.00", "本月合计", "1,030.00", "206.00", "借", "5,824.00"), t.subList(15, 26));
        // The left table shows the month as the two digits after the dash of yyyy-MM, as MM月, next
        // to the first voucher number.
        assertEquals(List.of("日期", "凭证编号", NOW.substring(5) + "月", "记 - 1"), texts(left).subList(0, 4));

        // Tapping the subject type opens a picker dialog whose list order is asserted below.
        ledger.findViewById(R.id.cl_type).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView subjects = pick.findViewById(R.id.rv_list);
        shot(pick.getWindow().getDecorView(), "reports-sub-ledger-subjects");
        assertEquals(List.of("银行存款", "应交增值税", "实收资本", "主营业务收入", "主营业务成本"), texts(subjects));
        // Position 3 is 主营业务收入; its ledger has five rows, with the bank as counter-subject and
        // 1000 on the credit side.
        subjects.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.v_item).performClick();
        assertTrue(StandIn.await(() -> "主营业务收入".equals(subject.getText().toString()) && right.getAdapter().getItemCount() == 5, WAIT));
        assertTrue(texts(right).containsAll(List.of("销售收入", "银行存款", "1,000.00", "贷")));
    }

    /** A sub-ledger longer than the screen, scrolled to its end and back: the header row still names the columns. */
    @Test
    public void subLedgerHeaderAfterScrolling() {
        approvedBooks();
        openingSubjects();
        // Thirty more income bills of 10 without VAT make the ledger taller than the screen, so
        // scrolling recycles its rows.
        for (int i = 0; i < 30; i++) book(NOW, true, 10, 0);
        Activity ledger = tap(hub(), R.id.tax_sub_ledger, "SubLedgerActivity");
        RecyclerView right = ledger.findViewById(R.id.rv_right);
        assertTrue(StandIn.await(() -> right.getAdapter() != null && right.getAdapter().getItemCount() > 30, WAIT));
        right.scrollToPosition(right.getAdapter().getItemCount() - 1);
        // Lays the list out after each scroll, so the row at position 0 is bound again before its
        // texts are read.
        StandIn.layout(right);
        right.scrollToPosition(0);
        StandIn.layout(right);
        List<String> header = new ArrayList<>();
        StandIn.texts(right.findViewHolderForAdapterPosition(0).itemView, header);
        assertEquals(List.of("摘要", "对方科目", "借方", "贷方", "方向", "余额"), header);
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void hubEntriesOpenTheirScreens() {
        Activity hub = hub();
        // ids and screens are parallel arrays: the entry at index i must open the screen at index
        // i.
        int[] ids = {R.id.tax_project_balance, R.id.tax_sub_ledger, R.id.tax_detail, R.id.tax_listing, R.id.tax_company_paper,
                R.id.tax_booking_voucher, R.id.tax_special_identify, R.id.tax_top};
        String[] screens = {"SubjectTableActivity", "SubLedgerActivity", "ContactDetailActivity", "StorageDetailActivity",
                "CompanyPaperActivity", "BookingVoucherActivity", "PostTaxActivity", "CompleteCompanyInfoActivity"};
        for (int i = 0; i < ids.length; i++) {
            ClickThrottle2.lastClickTime = 0;
            hub.findViewById(ids[i]).performClick();
            // Only the started intent's class is checked; none of these screens is launched.
            Intent next = StandIn.nextStarted(WAIT);
            assertTrue(screens[i], next != null && next.getComponent().getClassName().endsWith("." + screens[i]));
        }
        ClickThrottle2.lastClickTime = 0;
        // Two entries open no screen: the inventory entry shows an upgrade toast and the
        // paper-free income entry the not-enabled dialog.
        hub.findViewById(R.id.tax_inventory).performClick();
        assertEquals("正在升级中", ShadowToast.getTextOfLatestToast());
        ClickThrottle2.lastClickTime = 0;
        hub.findViewById(R.id.tax_nopaper_income).performClick();
        assertEquals("您还没开通此服务", dialogText(R.id.sure_dialog_content));
    }

    @Test
    public void reportsWaitForTheReviewOfTheBooks() {
        Activity hub = hub();
        // With no flag on the company, the hub shows the set-up tips, post tax answers with the
        // not-enabled dialog, and the balance sheet shows the server-error toast over an empty
        // list.
        assertTrue(StandIn.await(() -> hub.findViewById(R.id.tax_create_tips).getVisibility() == View.VISIBLE, WAIT));
        ClickThrottle2.lastClickTime = 0;
        hub.findViewById(R.id.tax_post_tax).performClick();
        assertEquals("您还没开通此服务", dialogText(R.id.sure_dialog_content));
        Activity sheet = tap(hub, R.id.tax_liability_table_btn, "LiabilitiesTableActivity");
        assertTrue(StandIn.await(() -> "服务器开小差，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(0, ((ExpandableListView) sheet.findViewById(R.id.query_tax_table_list)).getExpandableListAdapter().getGroupCount());

        company.flag = "y";  // set up, under review
        // Toasts are reset before each stage so the await sees a new toast and not an identical
        // one left from the stage before.
        ShadowToast.reset();
        Activity again = hub();
        // Once set up, the hub toasts that setup is done and hides the tips, yet the report still
        // fails until the review passes.
        assertTrue(StandIn.await(() -> "建账已完成".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(View.GONE, again.findViewById(R.id.tax_create_tips).getVisibility());
        ShadowToast.reset();
        Activity table = tap(again, R.id.tax_liability_table_btn, "LiabilitiesTableActivity");
        assertTrue(StandIn.await(() -> "服务器开小差，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), WAIT));

        company.checkStatus = "y";  // the review passed
        // Confirming the date in the wheel dialog reloads the report, which now returns its four
        // groups.
        table.findViewById(R.id.alt2_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mywheel_sure).performClick();
        report(table, 4);
    }

    @Test
    public void monthlyHubSumsTheMonthAlone() {
        // Nature "2" gives the hub monthly figures, labelled 本月纳税总额, instead of the quarter's.
        company.nature = "2";
        // January of this year; when NOW is January both bills fall in one month and the expected
        // income becomes 1000 + 500 = 1500.
        String jan = NOW.substring(0, 4) + "-01";
        book(NOW, true, 1000, 130);
        book(jan, true, 500, 65);
        Activity hub = hub();
        assertTrue(StandIn.await(() -> text(hub, R.id.tax_income_money_num).equals(NOW.equals(jan) ? "1500.00" : "1000.00"), WAIT));
        assertEquals("本月纳税总额", text(hub, R.id.tax_thismonth_tatol));

        ClickThrottle2.lastClickTime = 0;
        hub.findViewById(R.id.tax_record).performClick();
        Dialog periods = ShadowDialog.getLatestDialog();
        RecyclerView months = periods.findViewById(R.id.tax_record_recycler);
        shot(periods.getWindow().getDecorView(), "reports-hub-periods");
        // The period picker lists months from 1月 at position 0; picking it shows January's 500
        // income, or 1500 when NOW is January.
        assertEquals("1月", ((TextView) months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tax_record_text)).getText().toString());
        ClickThrottle2.lastClickTime = 0;
        months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tax_record_text).performClick();
        assertTrue(StandIn.await(() -> text(hub, R.id.tax_income_money_num).equals(NOW.equals(jan) ? "1500.00" : "500.00"), WAIT));
        assertEquals("1月份", text(hub, R.id.tax_top));
    }

    /** The home's cards, once the roster (menu 花名册) has read the user's own rights, on a new main screen. */
    static int cardsAfterRoster(Activity main, boolean tax) {
        RecyclerView grid = main.findViewById(R.id.fragment_2_linear_recycler_btn);
        // Grid position 3 opens the roster section; the wait holds until FLAG_W2 is set and
        // FLAG_Y2 matches tax, before a fresh MainActivity counts its cards.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        opened("Main2ListVerticalActivity");
        assertTrue(StandIn.await(() -> AccountDict.FLAG_W2 && tax == AccountDict.FLAG_Y2, WAIT));
        Activity again = StandIn.launch(StandIn.intent(A + "MainActivity"));
        return ((RecyclerView) again.findViewById(R.id.fragment_2_linear_recycler_card)).getAdapter().getItemCount();
    }

    @Test
    public void taxCardOnlyWithTheTaxRight() {
        MzStore.User clerk = StandIn.newUser("出纳", "abc12345");
        // The clerk joins the company with only the wage right at first.
        MzStore.Member m = server.store().addMember(company.id, clerk.id, 0);
        m.authorities.add(AccountDict.PERMISSION_WAGE);
        // user is switched so that main() logs in as the clerk.
        user = clerk;
        Activity main = main();
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.fragment_2_linear_recycler_card)).getAdapter().getItemCount());
        // With only the wage right the card count stays at five after the roster pass; adding the
        // tax right makes six.
        assertEquals(5, cardsAfterRoster(main, false));
        m.authorities.add(AccountDict.PERMISSION_TAX);
        assertEquals(6, cardsAfterRoster(main, true));
    }
}
