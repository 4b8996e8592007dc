package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ui.adapter.SalaryPagerAdapter;
import app.util.DebouncedClickListener;
import app.util.UserPrefs;
import stubs.server.EmployeePayRoutes;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Payroll;
import stubs.server.Workflows;

/**
 * The month's salary table (JOBS.md §4), from salary management (Main2ListVerticalActivity page 3)
 * and the work bench's salary screen, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PayrollTableTest {
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    static final long WAIT = 8000;
    MzServer server;
    MzStore store;
    Payroll book;
    Application app;
    MzStore.User admin, worker;
    MzStore.Company company;
    String month = new SimpleDateFormat("yyyy-MM").format(new Date());

    /** The boss earns 30000, the accountant 12000 with 1000 performance, social insurance and fund on 10000. */
    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        book = server.payroll.book;
        app = RuntimeEnvironment.getApplication();
        admin = StandIn.newUser("王老板", "abc12345");
        company = store.createCompany(admin.id, "工资公司" + admin.phone);
        worker = StandIn.newUser("赵会计", "abc12345");
        store.addMember(company.id, worker.id, 0);
        Payroll.Pay p = book.pay(company.id, worker.id);
        p.base = 12000;
        p.performance = 1000;
        p.insuranceBase = 10000;
        p.fundBase = 10000;
        p.position = "会计";
        book.pay(company.id, admin.id).base = 30000;
        // Both salary records are complete (bank card), so making a table is not held up for them.
        for (MzStore.User u : new MzStore.User[]{admin, worker}) {
            EmployeePayRoutes.Staff s = server.employeePay.staff(company.id, u.id);
            s.bankProvince = "北京市";
            s.bankProvinceId = "110000";
            s.bankName = "工商银行";
            s.bankCardNum = "6222020012345678";
        }
        UserPrefs.setUserId(app, admin.id);
        UserPrefs.setToken(app, store.issueToken(admin.id, company.id).value);
        UserPrefs.setEnterpriseId(app, company.id);
        UserPrefs.setAdminLevel(app, 1);
    }

    Activity open(String month, String batch) {
        Intent i = StandIn.intent(A + "Main2ListVerticalActivity").putExtra("position", 3).putExtra("Month", month);
        return StandIn.launch(batch == null ? i : i.putExtra("Batch", batch));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return out;
    }

    static boolean shows(Activity a, String text) {
        return StandIn.await(() -> texts(a.getWindow().getDecorView()).contains(text), WAIT);
    }

    /** A tap once the app's double-tap guards (on the wall clock) let it through. */
    static void tap(View v) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
        // The next frames run at once (a dialog the tap opened is attached and laid out), as on a
        // device, where they come before any reply from the network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A tap whose dialog is laid out before the stand-in answers the list it asks for (holding the
     * store's lock keeps the reply back), as on a device, where the first frame comes first.
     */
    void tapBeforeReply(View v) {
        synchronized (store) {
            tap(v);
        }
    }

    /** The view of that id in a showing dialog, once one shows it. */
    static <T extends View> T dialogView(int id) {
        List<View> found = new ArrayList<>();
        assertTrue(StandIn.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View v = d.isShowing() ? d.findViewById(id) : null;
                if (v != null) return found.add(v);
            }
            return false;
        }, WAIT));
        return (T) found.get(0);
    }

    /** Taps the index-th row of a list once it has that many. */
    static void pick(RecyclerView list, int index, int id) {
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index, WAIT));
        StandIn.layout(list);
        View row = list.getChildAt(index);
        tap(id == 0 ? row : row.findViewById(id));
    }

    Payroll.Row row(Payroll.Table t, MzStore.User u) {
        return t.rows.stream().filter(r -> r.userId.equals(u.id)).findFirst().get();
    }

    /** 制作工资表 → pick the month → the table is computed and shown. */
    @Test
    public void makeTable() {
        Activity a = open(month, null);
        tap(a.findViewById(R.id.salary_m_make_table));
        pick(dialogView(R.id.pop_pay_way_recycler), 0, R.id.tax_record_text);

        assertTrue(shows(a, "10577.50"));
        Payroll.Table t = book.table(company.id, month);
        assertEquals(2, t.rows.size());
        // 13000 gross less 1050 insurance, 1200 fund and 5000: 5750 taxed at 3%.
        assertEquals(172.5, row(t, worker).tax, 0.001);
        assertTrue(texts(a.getWindow().getDecorView()).contains("合计 2人"));
    }

    /** 首页 → the salary card: salary management of this month, as MainActivity opens it. */
    static Activity salaryFromHome(Activity main) {
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        assertTrue(StandIn.await(() -> {
            cards.scrollToPosition(4);
            shadowOf(Looper.getMainLooper()).idle();
            return main.findViewById(R.id.main_salary_mask) != null;
        }, WAIT));
        DebouncedClickListener.lastClickTime = 0;
        main.findViewById(R.id.main_salary_mask).performClick();
        Intent toSection = StandIn.nextStarted(WAIT);
        assertEquals(3, toSection.getIntExtra("position", -1));
        return StandIn.launch(toSection);
    }

    /**
     * 首页 → the salary card → 制作工资表 → the month: the screen that made the table offers 提交审批
     * (and 长按 重新制作工资); so does one that remade it (制作工资表 → the month → 是), and submitting
     * there posts the table for approval.
     */
    @Test
    public void submitFromTheScreenThatMadeTheTable() {
        Activity main = StandIn.loginToMain(admin, "abc12345");
        Activity made = salaryFromHome(main);
        tap(made.findViewById(R.id.salary_m_make_table));
        pick(dialogView(R.id.pop_pay_way_recycler), 0, R.id.tax_record_text);
        assertTrue(shows(made, "10577.50"));
        assertTrue(shows(made, "长按 重新制作工资"));
        assertTrue(shows(made, "提交审批"));
        StandIn.picture(made.getWindow().getDecorView(), "payroll-made-submit");

        book.pay(company.id, worker.id).bonus = 3000;
        Activity a = salaryFromHome(main);
        tap(a.findViewById(R.id.salary_m_make_table));
        pick(dialogView(R.id.pop_pay_way_recycler), 0, R.id.tax_record_text);
        tap(dialogView(R.id.pop_complete_worker_sure));
        assertTrue(shows(a, "262.50"));
        assertTrue(shows(a, "长按 重新制作工资"));
        assertTrue(shows(a, "提交审批"));
        StandIn.picture(a.getWindow().getDecorView(), "payroll-remade-submit");
        Payroll.Table t = book.table(company.id, month);
        submit(a, t);
        assertEquals("40", server.workflows.items.stream().filter(i -> i.id.equals(t.workflowId)).findFirst().get().type);
    }

    /** 首页 as an employee: a payslip with a fine and no subsidy shows the fine row and hides the subsidy row. */
    @Test
    public void payslipWithFineAndNoSubsidyShowsTheFineRow() {
        book.pay(company.id, worker.id).fine = 500;
        book.make(company.id, month);
        Activity main = StandIn.loginToMain(worker, "abc12345");
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        assertTrue(StandIn.await(() -> {
            cards.scrollToPosition(3);
            shadowOf(Looper.getMainLooper()).idle();
            return main.findViewById(R.id.st_viewpager) != null;
        }, WAIT));
        SalaryPagerAdapter pages = (SalaryPagerAdapter) ((ViewPager) main.findViewById(R.id.st_viewpager)).getAdapter();
        assertTrue(StandIn.await(() -> pages.items != null && !pages.items.isEmpty(), WAIT));
        View page = pages.pageViews.get(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.salary_fine_tablerow).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.salary_buzhu_tablerow).getVisibility());
    }

    /** Making a made month asks to remake it; the remade table reads the changed bonus. */
    @Test
    public void remakeAfterChange() {
        book.make(company.id, month);
        book.pay(company.id, worker.id).bonus = 3000;
        Activity a = open(month, null);
        tap(a.findViewById(R.id.salary_m_make_table));
        pick(dialogView(R.id.pop_pay_way_recycler), 0, R.id.tax_record_text);
        tap(dialogView(R.id.pop_complete_worker_sure));

        assertTrue(shows(a, "262.50"));
        Payroll.Row r = row(book.table(company.id, month), worker);
        assertEquals(16000, r.gross, 0.001);
        assertEquals(262.5, r.tax, 0.001);
    }

    /** A tax that fails (fines above the pay) shows its reason; 重新生成 computes it again once mended. */
    @Test
    public void recalculateTaxAfterFailure() {
        book.pay(company.id, worker.id).fine = 20000;
        Payroll.Table t = book.make(company.id, month);
        assertEquals(-2, t.taxStatus);
        Activity a = open(month, t.batch);
        assertTrue(shows(a, "扣款合计大于应发工资，无法算税"));

        book.pay(company.id, worker.id).fine = 500;
        tap(a.findViewById(R.id.tv_again_fail));
        assertTrue(shows(a, "10077.50"));
        assertEquals(2, t.taxStatus);
    }

    /** The table goes to the approver, with the payer: a workflow item of type 40. */
    @Test
    public void submitForApproval() {
        Payroll.Table t = book.make(company.id, month);
        Activity a = open(month, t.batch);
        assertTrue(shows(a, "提交审批"));
        submit(a, t);
        Workflows.Item item = server.workflows.items.stream().filter(i -> i.id.equals(t.workflowId)).findFirst().get();
        assertEquals("40", item.type);
        assertEquals(List.of(worker.id), item.approverIds);
        assertEquals(admin.id, t.payerId);
        assertTrue(StandIn.await(a::isFinishing, WAIT));
    }

    /** 提交审批 → the second listed approver, the first payer → 提交: the table waits on approval. */
    void submit(Activity a, Payroll.Table t) {
        tap(a.findViewById(R.id.salary_submit));
        tapBeforeReply(dialogView(R.id.apply_salary_approver));
        pick(dialogView(R.id.choose_shenpi_item_recycler), 1, 0);
        tapBeforeReply(dialogView(R.id.apply_salary_fk));
        pick(dialogView(R.id.choose_shenpi_item_recycler), 0, 0);
        tap(dialogView(R.id.apply_salary_post));
        assertTrue(StandIn.await(() -> t.shenpiStatus == 2, WAIT));
    }

    /** 提交审批 → 审批人: the picker swiped to its second page marks the 付款人 tab. */
    @Test
    public void approverPickerSwipedToPayerTab() {
        Payroll.Table t = book.make(company.id, month);
        Activity a = open(month, t.batch);
        assertTrue(shows(a, "提交审批"));
        tap(a.findViewById(R.id.salary_submit));
        tapBeforeReply(dialogView(R.id.apply_salary_approver));
        ViewPager pager = dialogView(R.id.aite_choose_shenpi_viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialogView(R.id.aite_payer_line).getVisibility());
        assertEquals(View.INVISIBLE, dialogView(R.id.aite_approve_line).getVisibility());
    }

    /** Long press on an unsubmitted table → 撤销: the table is withdrawn and the month free again. */
    @Test
    public void withdrawTable() {
        Payroll.Table t = book.make(company.id, month);
        Activity a = open(month, t.batch);
        assertTrue(shows(a, "合计 2人"));
        a.findViewById(R.id.salary_table_scroll).performLongClick();
        tap(dialogView(R.id.salary_table_cancel));

        assertTrue(StandIn.await(() -> book.table(company.id, month) == null, WAIT));
        assertTrue(StandIn.await(a::isFinishing, WAIT));
    }

    /** A declared table with no tax due is voided from its long-press menu, to be declared again. */
    @Test
    public void voidDeclaredTable() {
        Payroll.Table t = book.make(company.id, month);
        t.shenpiStatus = 3;
        t.declareStatus = 60;
        t.payStatus = 305;
        Activity a = open(month, t.batch);
        assertTrue(shows(a, "申报成功 无需缴款"));
        a.findViewById(R.id.salary_table_scroll).performLongClick();
        tap(dialogView(R.id.salary_table_zf));

        assertTrue(StandIn.await(() -> t.zuofeiStatus == 502, WAIT));
        StandIn.await(() -> t.declareStatus == 30, WAIT);
        assertEquals(30, t.declareStatus);
        TextView bar = a.findViewById(R.id.sm_2_report_automate_t);
        assertTrue(StandIn.await(() -> "申报个税".equals(bar.getText().toString()), WAIT));
    }

    /** A table waiting for approval has no long-press menu, and remaking it is refused. */
    @Test
    public void tableInApprovalIsNotRemadeOrWithdrawn() {
        Payroll.Table t = book.make(company.id, month);
        book.submit(server.workflows, t, admin.id, worker.id, admin.id, "");
        book.pay(company.id, worker.id).bonus = 3000;
        Activity a = open(month, t.batch);
        assertTrue(shows(a, "赵会计\n(等待审批)"));
        int dialogs = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.salary_table_scroll).performLongClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        tap(a.findViewById(R.id.salary_m_make_table));
        pick(dialogView(R.id.pop_pay_way_recycler), 0, R.id.tax_record_text);
        tap(dialogView(R.id.pop_complete_worker_sure));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNull(loading.findViewById(R.id.pop_complete_worker_sure));
        assertTrue(StandIn.await(() -> !loading.isShowing(), WAIT));
        assertEquals(2, t.shenpiStatus);
        assertEquals(13000, row(t, worker).gross, 0.001);
        assertEquals(t, book.table(company.id, month));
    }

    /** Cumulative withholding over a year's months walks up the annual bands (3% to 10%, 10% to 20%). */
    @Test
    public void taxBandsAccumulateOverTheYear() {
        book.pay(company.id, admin.id).base = 100000;
        book.pay(company.id, worker.id).base = 40000;
        book.make(company.id, "2019-01");
        Payroll.Table feb = book.make(company.id, "2019-02");
        Activity a = StandIn.launch(StandIn.intent("com.zenvevia.jizhang.jizhang.salary.activity.PayrollActivity")
                .putExtra("Month", "2019-02").putExtra("Batch", feb.batch));

        // The boss: 95000 taxed in January (10%: 6980), 190000 by February (20%: 21080).
        assertTrue(shows(a, "14100"));
        // The accountant: 33750 in January (3%: 1012.5), 67500 by February (10%: 4230).
        assertTrue(shows(a, "3217.50"));
        assertEquals(14100, row(feb, admin).tax, 0.001);
    }

    /** 记录 lists the months' tables with their states; a row opens that month in salary management. */
    @Test
    public void recordListOpensAPastMonth() {
        Payroll.Table old = book.make(company.id, "2019-03");
        Payroll.Table cur = book.make(company.id, month);
        book.submit(server.workflows, cur, admin.id, worker.id, admin.id, "");
        Activity a = open(month, cur.batch);
        tap(a.findViewById(R.id.salary_m_record));
        Intent toRecord = StandIn.nextStarted(WAIT);
        assertEquals(A + "SalaryRecordActivity", toRecord.getComponent().getClassName());
        Activity record = StandIn.launch(toRecord);
        RecyclerView list = record.findViewById(R.id.sr_recycler);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2, WAIT));
        StandIn.layout(list);
        assertEquals(List.of(Integer.parseInt(month.substring(5)) + "月工资表", "2人", "审批中"), texts(list.getChildAt(0)));
        assertEquals(List.of("2019年3月工资表", "2人", "未提交审批"), texts(list.getChildAt(1)));
        tap(list.getChildAt(1));

        Intent toPayroll = StandIn.nextStarted(WAIT);
        assertEquals("2019-03", toPayroll.getStringExtra("Month"));
        assertEquals(old.batch, toPayroll.getStringExtra("Batch"));
        assertTrue(shows(StandIn.launch(toPayroll), "10577.50"));
    }

    /** The work bench's 工资表 lists this year's tables, 历史工资 a year's; a row opens its table. */
    @Test
    public void workBenchBrowsesTables() {
        book.make(company.id, month);
        book.make(company.id, "2019-03");
        Activity manager = StandIn.launch(RosterTest.workBench(admin, R.id.work_bench_salary));
        RecyclerView list = manager.findViewById(R.id.salary_m_recycler);
        pick(list, 0, 0);
        Intent toTable = StandIn.nextStarted(WAIT);
        assertEquals(month, toTable.getStringExtra("Month"));
        Activity table = StandIn.launch(toTable);
        assertTrue(shows(table, "10577.50"));
        // The first column is the 合计 one (the month's sum), then each employee's own 个税.
        RecyclerView columns = table.findViewById(R.id.salary_table_recycler);
        assertTrue(StandIn.await(() -> columns.getAdapter().getItemCount() == 3, WAIT));
        StandIn.layout(columns);
        List<String> names = new ArrayList<>(), taxes = new ArrayList<>();
        for (int i = 0; i < columns.getChildCount(); i++) {
            names.add(((TextView) columns.getChildAt(i).findViewById(R.id.salary_table_name)).getText().toString());
            taxes.add(((TextView) columns.getChildAt(i).findViewById(R.id.salary_jjbcj)).getText().toString());
        }
        assertEquals(List.of("合计", "王老板", "赵会计"), names);
        assertEquals(List.of("922.50", "750", "172.50"), taxes);
        StandIn.picture(table.getWindow().getDecorView(), "salary-table-workbench");

        tap(manager.findViewById(R.id.roster_add_worker));
        Activity history = StandIn.launch(StandIn.nextStarted(WAIT));
        com.google.android.material.tabs.TabLayout tabs = history.findViewById(R.id.history_s_tab);
        assertTrue(StandIn.await(() -> tabs.getTabCount() == 2, WAIT));
        tabs.getTabAt(1).select();
        RecyclerView years = history.findViewById(R.id.history_s_recycler);
        pick(years, 0, 0);
        assertEquals(List.of("3月工资表  2人", "查看"), texts(years.getChildAt(0)));
        assertEquals("2019-03", StandIn.nextStarted(WAIT).getStringExtra("Month"));
    }
}
