package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.mzcfo.mz.R;

import java.time.Duration;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppFlags;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Payroll;
import stubs.server.Workflows;

/**
 * The month's income tax and the deferred pay (JOBS.md §4), from the home's salary card through the
 * salary record to the month's table, against the stand-in: declare, pay, mark a nil tax paid,
 * release deferred pay, and the gates before a declaration.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SalaryTaxTest {
    static final long WAIT = 8000;
    MzServer server;
    MzStore store;
    Payroll book;
    MzStore.User admin, worker;
    MzStore.Company company;
    String month = YearMonth.now().toString();

    /** The boss earns 30000 (750 tax), the accountant 13000 with insurance and fund (172.50); the books are reviewed. */
    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        book = server.payroll.book;
        admin = StandIn.newUser("王老板", "abc12345");
        company = store.createCompany(admin.id, "个税公司" + admin.phone);
        company.flag = company.checkStatus = "y";
        worker = StandIn.newUser("赵会计", "abc12345");
        store.addMember(company.id, worker.id, 0);
        Payroll.Pay p = book.pay(company.id, worker.id);
        p.base = 12000;
        p.performance = 1000;
        p.insuranceBase = p.fundBase = 10000;
        book.pay(company.id, admin.id).base = 30000;
    }

    /** The company's bank account, which stands for its tripartite tax agreement. */
    void bankAccount() {
        server.company.perfect(store.issueToken(admin.id, company.id), JsonParser.parseString("{id:'" + company.id + "',company:'"
                + company.name + "',enterpriseAddress:'北京',companyNature:'1',bankList:[{bankName:'工商银行',bankCardNum:'6222020000001234'}]}").getAsJsonObject());
    }

    /** A request of the user's app to the stand-in (the approver acting on their own phone). */
    Map<String, Object> act(MzStore.User u, String path, String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return server.approvals.route(path, p, store.issueToken(u.id, company.id).value);
    }

    /** The month's table, submitted to the accountant with the boss as payer and agreed by her. */
    Payroll.Table approvedTable(String month) {
        Payroll.Table t = book.make(company.id, month);
        book.submit(server.workflows, t, admin.id, worker.id, admin.id, "");
        act(worker, "/voucher/salary-check/v2/checkSalary", "workFlowId", t.workflowId, "approvalResult", "4");
        assertEquals(3, t.shenpiStatus);
        return t;
    }

    Payroll.Row row(Payroll.Table t, MzStore.User u) {
        return t.rows.stream().filter(r -> r.userId.equals(u.id)).findFirst().get();
    }

    /** Home → salary card → 记录 → the month's row: the month's table as PayrollActivity shows it. */
    Activity openMonth() {
        Activity main = StandIn.loginToMain(admin, "abc12345");
        Activity salary = PayrollTableTest.salaryFromHome(main);
        PayrollTableTest.tap(salary.findViewById(R.id.salary_m_record));
        Activity record = StandIn.launch(StandIn.nextStarted(WAIT));
        PayrollTableTest.pick(record.findViewById(R.id.sr_recycler), 0, 0);
        return loaded(StandIn.launch(StandIn.nextStarted(WAIT)));
    }

    /** The month's table once its rows came (the staff list above it shows the names sooner). */
    static Activity loaded(Activity a) {
        assertTrue(shows(a.getWindow().getDecorView(), "合计 2人"));
        return a;
    }

    static boolean shows(View v, String text) {
        return StandIn.await(() -> PayrollTableTest.texts(v).contains(text), WAIT);
    }

    /** The view of that id in the latest showing dialog that has it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T latest(int id) {
        View[] found = new View[1];
        assertTrue(StandIn.await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing()) found[0] = shown.get(i).findViewById(id);
            }
            return found[0] != null;
        }, WAIT));
        return (T) found[0];
    }

    static void shot(View root, String name) {
        StandIn.layout(root);
        StandIn.picture(root, name);
    }

    /** Last month's approved table: 申报个税 → the dialog shows the month's tax and the agreement bank → declared, payment due. */
    @Test
    public void declareAfterApproval() {
        bankAccount();
        String last = YearMonth.now().minusMonths(1).toString();
        Payroll.Table t = approvedTable(last);
        Activity a = openMonth();
        PayrollTableTest.tap(a.findViewById(R.id.sm_2_report_automate));

        View dialog = latest(R.id.salary_tax_bank_text).getRootView();
        assertTrue(shows(dialog, "922.50"));
        assertTrue(shows(dialog, "工商银行"));
        assertTrue(PayrollTableTest.texts(dialog).contains(Integer.parseInt(last.substring(5)) + "月个税总额"));
        shot(dialog, "salary-tax-declare");
        PayrollTableTest.tap(latest(R.id.sm_2_report_automate));

        assertTrue(StandIn.await(() -> t.declareStatus == 60, WAIT));
        StandIn.await(() -> t.payStatus == 300, WAIT);
        assertEquals(300, t.payStatus);
        TextView bar = a.findViewById(R.id.sm_2_report_automate_t);
        assertTrue(StandIn.await(() -> bar.getText().toString().startsWith("待缴费 ￥"), WAIT));
        assertTrue(shows(a.getWindow().getDecorView(), "申报成功 待缴费"));
        shot(a.getWindow().getDecorView(), "salary-tax-declared");
    }

    /** A declared tax due: the arrears show on the bar; 缴款 debits the agreement bank; the bank's answer shows paid. */
    @Test
    public void payTheDeclaredTax() {
        bankAccount();
        Payroll.Table t = approvedTable(month);
        t.declareStatus = 60;
        t.payStatus = 300;
        Activity a = openMonth();
        TextView bar = a.findViewById(R.id.sm_2_report_automate_t);
        assertTrue(StandIn.await(() -> "待缴费 ￥922.50".equals(bar.getText().toString()), WAIT));
        PayrollTableTest.tap(a.findViewById(R.id.sm_2_report_automate));

        assertTrue(StandIn.await(() -> t.payStatus == 301, WAIT));
        String m = Integer.parseInt(month.substring(5)) + "月";
        assertTrue(shows(a.getWindow().getDecorView(), m + "工资表个税缴纳中"));
        t.payStatus = 302;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(StandIn.await(() -> "申报成功 缴款成功".equals(bar.getText().toString()), WAIT));
        assertTrue(shows(a.getWindow().getDecorView(), "922.50"));
        shot(a.getWindow().getDecorView(), "salary-tax-paid");
    }

    /** A declared month without tax (pay under the threshold) is marked paid: nothing to pay. */
    @Test
    public void nilTaxIsMarkedPaid() {
        book.pay(company.id, admin.id).base = 4000;
        book.pay(company.id, worker.id).base = 3000;
        Payroll.Table t = approvedTable(month);
        t.declareStatus = 60;
        t.payStatus = 300;
        Activity a = openMonth();
        assertTrue(StandIn.await(() -> t.payStatus == 305, WAIT));
        TextView bar = a.findViewById(R.id.sm_2_report_automate_t);
        assertTrue(StandIn.await(() -> "申报成功 无需缴款".equals(bar.getText().toString()), WAIT));
    }

    /**
     * The accountant's pay is deferred (缓发): once the tax is paid, a long press releases it to the
     * approver and payer (an item of type 41); her agreement marks the row released.
     */
    @Test
    public void releaseDeferredPayLater() {
        book.pay(company.id, worker.id).payState = 2;
        Payroll.Table t = approvedTable(month);
        t.declareStatus = 60;
        t.payStatus = 302;
        Activity a = openMonth();
        assertTrue(shows(a.getWindow().getDecorView(), "赵会计\n(缓发)"));
        assertTrue(shows(a.getWindow().getDecorView(), "长按屏幕 发放缓发"));
        a.findViewById(R.id.salary_table_scroll).performLongClick();
        PayrollTableTest.tap(latest(R.id.cdesalary_vp_item_sure));
        assertEquals("请选择缓发人员", ShadowToast.getTextOfLatestToast());

        PayrollTableTest.pick(latest(R.id.choose_shenpi_item_recycler), 0, R.id.cdi_check);
        View dialog = latest(R.id.cdesalary_vp_item_sure).getRootView();
        assertTrue(shows(dialog, "¥" + String.format("%.2f", row(t, worker).net)));
        synchronized (store) {
            PayrollTableTest.tap(latest(R.id.apply_baoxiao_approver));
        }
        PayrollTableTest.pick(latest(R.id.choose_shenpi_item_recycler), 1, 0);
        synchronized (store) {
            PayrollTableTest.tap(latest(R.id.apply_baoxiao_fk));
        }
        PayrollTableTest.pick(latest(R.id.choose_shenpi_item_recycler), 0, 0);
        shot(dialog, "salary-defer-release");
        PayrollTableTest.tap(latest(R.id.cdesalary_vp_item_sure));

        assertTrue(StandIn.await(a::isFinishing, WAIT));
        Workflows.Item item = server.workflows.items.get(server.workflows.items.size() - 1);
        assertEquals("41", item.type);
        assertEquals(List.of(worker.id), item.approverIds);
        assertEquals(admin.id, item.payerId);
        assertEquals(List.of(row(t, worker).memberId), item.data.get("salaryStaffIdList"));
        assertEquals(2, row(t, worker).status);

        // The approver opens the item from her feed (home → 消息): its table read-only, then she agrees.
        StandIn.loginToMain(worker, "abc12345");
        Activity feed = StandIn.launch(StandIn.intent("com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity").putExtra("position", 0));
        RecyclerView list = feed.findViewById(R.id.message_recycler);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() > 0, WAIT));
        View r = ApprovalActionsTest.find(list, "待审批");
        while (r.getParent() != list) r = (View) r.getParent();
        ApprovalActionsTest.tap(r);
        Activity d = StandIn.launch(StandIn.nextStarted(WAIT));
        // the table opens for the month and batch that the item's salary detail gives
        assertTrue(StandIn.await(() -> com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity.getMonthText(
                (com.zenvevia.jizhang.jizhang.activity_.ResultNoDiscussionActivity) d) != null, WAIT));
        ApprovalActionsTest.tap(d.findViewById(R.id.salary_content));
        Activity table = StandIn.launch(StandIn.nextStarted(WAIT));
        assertTrue(StandIn.await(() -> PayrollTableTest.texts(table.getWindow().getDecorView()).toString().contains("赵会计"), WAIT));
        shot(table.getWindow().getDecorView(), "salary-defer-table");
        ApprovalActionsTest.tap(d.findViewById(R.id.result_nod_sure));
        assertTrue(StandIn.await(() -> row(t, worker).status == 6, WAIT));
        assertEquals(0, book.huanfa(t));
    }

    /** Declaring waits for the table's approval, then for the books' review (the auth tip says so on opening). */
    @Test
    public void declarationWaitsForApprovalAndTheBooksReview() {
        bankAccount();
        company.checkStatus = "n";
        Payroll.Table t = book.make(company.id, month);
        book.submit(server.workflows, t, admin.id, worker.id, admin.id, "");
        AppFlags.authTipShown = false;
        Activity a = openMonth();
        assertEquals("建账审核通过后，才可以申报个税！", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(a.getWindow().getDecorView(), "赵会计\n(等待审批)"));
        PayrollTableTest.tap(a.findViewById(R.id.sm_2_report_automate));
        assertEquals("审批通过后才可以申报个税哦！", ((TextView) latest(R.id.sure_dialog_content)).getText().toString());

        act(worker, "/voucher/salary-check/v2/checkSalary", "workFlowId", t.workflowId, "approvalResult", "6", "rejectReason", "奖金有误");
        assertEquals(4, t.shenpiStatus);
        assertEquals(1, row(t, worker).status);
        book.submit(server.workflows, t, admin.id, worker.id, admin.id, "");
        act(worker, "/voucher/salary-check/v2/checkSalary", "workFlowId", t.workflowId, "approvalResult", "4");
        a = loaded(StandIn.launch(a.getIntent()));
        ShadowToast.reset();
        PayrollTableTest.tap(a.findViewById(R.id.sm_2_report_automate));
        assertTrue(StandIn.await(() -> "建账审核通过后，才可以申报个税！".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.salary_tax_bank_text) != null));
        assertEquals(30, t.declareStatus);
    }

    /** Without a tripartite agreement no bank can be chosen, and the declaration is not sent. */
    @Test
    public void noAgreementBankNoDeclaration() {
        Payroll.Table t = approvedTable(month);
        Activity a = openMonth();
        PayrollTableTest.tap(a.findViewById(R.id.sm_2_report_automate));
        View dialog = latest(R.id.salary_tax_bank_text).getRootView();
        assertTrue(shows(dialog, "922.50"));
        PayrollTableTest.tap(latest(R.id.sm_2_report_automate));
        assertEquals("正在查询银行列表", ShadowToast.getTextOfLatestToast());
        assertEquals(30, t.declareStatus);
    }

    /** 子女教育 → 添加子女信息: 终止时间 opens the date wheel the other dates use and shows the date picked. */
    @Test
    public void childTerminationDateIsPicked() {
        Activity child = StandIn.launch(StandIn.intent("com.zenvevia.jizhang.jizhang.activity_.taxspecial.AddChildInformationActivity"));
        TextView termination = child.findViewById(R.id.et_termination_time);
        termination.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue("no date wheel", wheel != null && wheel.isShowing());
        ((com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView) wheel.findViewById(R.id.mywheel_tax_day)).setSelectedItemIndex(0);
        wheel.findViewById(R.id.mywheel_sure).performClick();
        assertTrue(termination.getText().toString(), termination.getText().toString().matches("\\d{4}-\\d{1,2}-0?1"));
    }
}
