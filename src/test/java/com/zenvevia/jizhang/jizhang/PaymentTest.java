package com.zenvevia.jizhang.jizhang;

import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.dialog;
import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.find;
import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.open;
import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.pick;
import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.shot;
import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.tap;
import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.texts;
import static com.zenvevia.jizhang.jizhang.ApprovalActionsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Attendance;
import stubs.server.BooksRoutes;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Payroll;
import stubs.server.PaymentRoutes;
import stubs.server.Workflows;

/**
 * Paying approved items (JOBS.md §6): the payer opens an item waiting for payment from the message
 * feed and pays it from a company bank account, in cash, by a stockholder's card or by an offset;
 * an approver opens a clock-in exception and sees the employee's clock records. Bills and requests
 * are seeded as their submit screens send them (Workflows.submit), salary tables as PayrollRoutes
 * submits them, and agreed by the approver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PaymentTest {
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    static final long WAIT = 5000;
    /**
     * Static, so company names stay distinct across the tests of one process.
     */
    static int n;

    MzServer server;
    Workflows flows;
    MzStore store;
    MzStore.User boss, staff, payer;
    MzStore.Company company;

    @Before
    public void setUp() {
        RightsTest.newProcess();
        server = StandIn.server();
        flows = server.workflows;
        store = server.store();
        boss = StandIn.newUser("王总", "abc12345");
        staff = StandIn.newUser("小李", "abc12345");
        payer = StandIn.newUser("出纳", "abc12345");
        company = store.createCompany(boss.id, "付款公司" + (n++));
        store.addMember(company.id, staff.id, 0);
        // The payer alone among the members gets this authority.
        store.addMember(company.id, payer.id, 0).authorities.add("100109");
        // The company starts with one bank account. Tests that need more replace the list through
        // banks().
        banks("{bankName:'工商银行',bankCardNum:'6222000011112222'}");
    }

    /** The company profile as CompleteCompanyInfoActivity saves it: the legal person and the bank accounts. */
    void banks(String banks) {
        // Gson parses leniently, which lets the JSON use single quotes and unquoted names.
        server.company.perfect(store.issueToken(boss.id, company.id), JsonParser.parseString("{id:'" + company.id + "',company:'"
                + company.name + "',corporation:'王总',companyNature:'1',enterpriseAddress:'人民路1号',bankList:[" + banks + "]}").getAsJsonObject());
    }

    /** A reimbursement as the submit screen sends it, agreed by the approver: it waits on the payer. */
    Workflows.Item bill(String reason, String amount) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", reason);
        data.put("totalAmt", amount);
        data.put("subsidy", "0");
        data.put("fukuanrenId", payer.id);
        data.put("billList", new ArrayList<>());
        // Type "10" is the reimbursement. Once the approver agrees, the item waits on the payer.
        Workflows.Item i = flows.submit(company.id, staff.id, "10", Arrays.asList(boss.id), data);
        flows.approve(i, boss.id, "");
        return i;
    }

    /** Confirms the dialog asking to pay with the given account; the detail closes once paid. */
    static void confirm(Activity d, String question) {
        // The question is the first text of the dialog.
        assertTrue(StandIn.await(() -> find(dialog(), "确认使用") != null, WAIT));
        assertEquals(question, texts(dialog()).get(0));
        tap(dialog().findViewById(R.id.sure_dialog_sure));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
    }

    /** The steps of the item as its submitter sees them, from their own feed. */
    List<String> submitterSees(String row) {
        Activity mine = open(staff, row);
        return texts(mine.findViewById(R.id.baoxiao_handle_process_recycler));
    }

    @Test
    public void payFromTheChosenBankShowsPaidInBothFeeds() {
        banks("{bankName:'工商银行',bankCardNum:'6222000011112222'},{bankName:'建设银行',bankCardNum:'6217000033334444'}");
        Workflows.Item item = bill("差旅", "120.5");
        Activity d = open(payer, "报销申请 - 等待付款");
        shot(d, "pay-detail");
        tap(d.findViewById(R.id.result_nod_bank));
        assertTrue(StandIn.await(() -> find(dialog(), "建设银行") != null, WAIT));
        assertEquals(Arrays.asList("工商银行", "建设银行"), texts(dialog()));
        StandIn.picture(dialog(), "pay-bank-picker");
        pick("建设银行");
        StandIn.picture(dialog(), "pay-bank-confirm");
        confirm(d, "确认使用 建设银行 付款");
        assertEquals(Workflows.PAID, item.current().type);
        // payType is 10 for a bank account, 11 for cash, 14 for a stockholder's card and 15 for an
        // offset.
        assertEquals(10, item.payType);
        // The server gives each saved account a bankcardId. The second account's id is what the
        // item records as payAccount.
        Object bank = ((Map<?, ?>) ((List<?>) server.company.profiles.get(company.id).get("bankList")).get(1)).get("bankcardId");
        assertEquals(bank, item.data.get("payAccount"));

        Activity feed = open(payer, "报销申请 - 已付款");
        // A paid item no longer shows the pay buttons.
        assertEquals(View.GONE, feed.findViewById(R.id.result_nod_bgroup).getVisibility());
        assertEquals(Arrays.asList("出纳 -", "银行已付款"), submitterSees("报销申请 - 已付款").subList(0, 2));
    }

    @Test
    public void payInCash() {
        Workflows.Item item = bill("办公用品", "80");
        Activity d = open(payer, "等待付款");
        tap(d.findViewById(R.id.result_cash_btn));
        confirm(d, "确认使用 库存现金 付款");
        assertEquals(11, item.payType);
        assertEquals(Arrays.asList("出纳 -", "现金已付款"), submitterSees("已付款").subList(0, 2));
    }

    /** 其他: the picker lists cash, the legal person's and the stockholders' cards, and 驳回. */
    @Test
    public void payByAStockholdersCard() {
        server.payments.addStockholder(company.id, "张股东", "招商银行", "6225880000001111");
        Workflows.Item item = bill("招待", "300");
        Activity d = open(payer, "等待付款");
        tap(d.findViewById(R.id.tv_other));
        assertTrue(StandIn.await(() -> find(dialog(), "驳回") != null, WAIT));
        // Cash first, then the legal person's card, the stockholders' cards and 驳回.
        assertEquals(Arrays.asList("库存现金", "个人卡代发-王总（法人）", "个人卡代发-张股东（股东）", "驳回"), texts(dialog()));
        StandIn.picture(dialog(), "pay-other-picker");
        pick("张股东");
        confirm(d, "确认使用 个人卡代发-张股东（股东） 付款");
        assertEquals(14, item.payType);
        assertEquals("个人卡代发-张股东（股东）", item.data.get("payAccount"));
        assertEquals(Arrays.asList("出纳 -", "已付款"), submitterSees("已付款").subList(0, 2));
    }

    /** The submitter's advance (其他应收款, from the books' opening details) to offset the reimbursement against. */
    BooksRoutes.Detail advance(double amount) {
        BooksRoutes.Detail a = new BooksRoutes.Detail();
        // One advance per company. An offset refers to it through cgId.
        a.id = "cg" + company.id;
        a.type = "30";
        a.title = "小李";
        a.amt = amount;
        server.books.of(company.id).details.add(a);
        return a;
    }

    /** Opens the offset page from 其他/冲抵 and ticks the advance it lists. */
    Activity offsetPage(Activity d) {
        assertTrue(StandIn.await(() -> "其他/冲抵".equals(texts(d.findViewById(R.id.tv_other)).get(0)), WAIT));
        tap(d.findViewById(R.id.tv_other));
        assertTrue(StandIn.await(() -> find(dialog(), "冲抵预付过的钱") != null, WAIT));
        pick("冲抵预付过的钱");
        Activity o = StandIn.launch(StandIn.nextStarted(WAIT));
        RecyclerView list = o.findViewById(R.id.offset_recycler);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1, WAIT));
        shot(o, "pay-offset");
        assertEquals(Arrays.asList("小李", "￥500.00"), texts(list));
        tap(list.getChildAt(0).findViewById(R.id.checkBox));
        return o;
    }

    @Test
    public void offsetAgainstTheSubmittersAdvance() {
        BooksRoutes.Detail a = advance(500);
        Workflows.Item item = bill("差旅", "120.5");
        Activity d = open(payer, "等待付款");
        Activity o = offsetPage(d);
        tap(o.findViewById(R.id.offset_sure));
        assertTrue(StandIn.await(o::isFinishing, WAIT));
        assertEquals(15, item.payType);
        // 500 - 120.5.
        assertEquals(379.5, server.payments.balance(a), 0.001);
        assertEquals(Arrays.asList("出纳 -", "冲抵预付过的钱"), submitterSees("已付款").subList(0, 2));
    }

    /** An advance offset meanwhile by another item holds less than the page showed: refused. */
    @Test
    public void offsetMoreThanTheAdvanceHoldsIsRefused() {
        BooksRoutes.Detail a = advance(500);
        Workflows.Item item = bill("差旅", "120.5");
        Activity o = offsetPage(open(payer, "等待付款"));
        // An offset of 450 is recorded after the page showed 500. That leaves 50, which is less
        // than the 120.5 to pay.
        PaymentRoutes.Offset other = new PaymentRoutes.Offset();
        other.companyId = company.id;
        other.cgId = a.id;
        other.amount = 450;
        server.payments.offsets.add(other);
        tap(o.findViewById(R.id.offset_sure));
        assertTrue(StandIn.await(() -> "冲抵金额超过往来余额".equals(toast()), WAIT));
        assertEquals(Workflows.TO_PAY, item.current().type);
        assertEquals(50, server.payments.balance(a), 0.001);
    }

    /** A salary table as PayrollRoutes submits it, agreed: paid from the bank, its employees show paid out. */
    @Test
    public void paySalaryTable() {
        Payroll book = server.payroll.book;
        book.pay(company.id, staff.id).base = 8000;
        // The table of 2026-11 shows in the feed as "11月工资".
        Payroll.Table t = book.make(company.id, "2026-11");
        Workflows.Item item = book.submit(flows, t, boss.id, boss.id, payer.id, "");
        flows.approve(item, boss.id, "");
        Activity d = open(payer, "11月工资");
        shot(d, "pay-salary");
        tap(d.findViewById(R.id.result_nod_bank));
        confirm(d, "确认使用 工商银行 付款");
        assertEquals(10, item.payType);
        assertEquals(3, t.shenpiStatus);
        // Once paid, the table has shenpiStatus 3 and each row status 6.
        for (Payroll.Row r : t.rows) assertEquals(6, r.status);
    }

    /** Only the payer pays, once: not the submitter; an item paid meanwhile is refused. */
    @Test
    public void onlyThePayerPaysOnce() {
        Workflows.Item item = bill("差旅", "120.5");
        Activity theirs = open(staff, "等待付款");
        assertEquals(View.GONE, theirs.findViewById(R.id.result_nod_bgroup).getVisibility());
        Activity d = open(payer, "等待付款");
        // The item is paid by bank behind the open screen, before the cash tap.
        flows.pay(item, payer.id, 10);
        tap(d.findViewById(R.id.result_cash_btn));
        tap(dialog().findViewById(R.id.sure_dialog_sure));
        assertTrue(StandIn.await(() -> "该审批已处理".equals(toast()), WAIT));
        assertTrue(!d.isFinishing());
        // The bank payment stays. The refused cash payment (11) changed nothing.
        assertEquals(10, item.payType);
    }

    /** The payer refuses to pay (驳回) only with a reason, which the submitter reads. */
    @Test
    public void payerRejectsWithAReason() {
        Workflows.Item item = bill("差旅", "120.5");
        Activity d = open(payer, "等待付款");
        tap(d.findViewById(R.id.result_reject_pay_btn));
        // Rejecting without a remark is refused, and the item keeps waiting on the payer.
        assertTrue(StandIn.await(() -> "备注未填写".equals(toast()), WAIT));
        assertEquals(Workflows.TO_PAY, item.current().type);
        ((TextView) d.findViewById(R.id.result_remark_edit)).setText("发票不全");
        tap(d.findViewById(R.id.result_reject_pay_btn));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertTrue(submitterSees("驳回").containsAll(Arrays.asList("出纳 -", "驳回", "驳回原因：发票不全")));
    }

    /** A late clock-in sent for approval (as the clock page sends it): its card opens the employee's clock records of that day. */
    @Test
    public void clockInApprovalOpensTheEmployeesClockRecords() {
        Attendance.Punch x = new Attendance.Punch();
        x.companyId = company.id;
        x.userId = staff.id;
        x.employeeNo = store.member(company.id, staff.id).id;
        x.type = 1;
        x.category = 1;
        x.placeName = "总部";
        server.attendance.state.addPunch(x);
        // Built from x.date, which this test never sets, so it comes after addPunch.
        x.requiredClockTime = x.date + " 09:00:00";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "迟到打卡");
        data.put("text", "地铁晚点");
        data.put("startTime", x.requiredClockTime);
        data.put("placeName", x.placeName);
        data.put("attendanceRecordIds", Arrays.asList(x.id));
        flows.submit(company.id, staff.id, "93", Arrays.asList(boss.id), data);
        Activity d = open(boss, "待审批");
        List<String> shown = texts(d.findViewById(R.id.cl_clock));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("迟到打卡申请", x.date + " 上班09:00", "总部")));
        shot(d, "clock-approval");
        tap(d.findViewById(R.id.cl_clock));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(x.employeeNo, next.getStringExtra("employeeNo"));
        // The date extra carries only "yyyy-MM". The day goes through the static WeekUtil.day,
        // taken from the characters after index 8, so "…-05" gives 5.
        assertEquals(x.date.substring(0, 7), next.getStringExtra("date"));
        assertEquals(Integer.parseInt(x.date.substring(8)), WeekUtil.day);
        Activity c = StandIn.launch(next);
        assertTrue(texts(c.getWindow().getDecorView()).toString(), texts(c.getWindow().getDecorView()).containsAll(Arrays.asList("小李", x.date.substring(0, 4) + "年" + x.date.substring(5, 7) + "月")));
        RecyclerView day = c.findViewById(R.id.recyclerView_detail);
        assertTrue(StandIn.await(() -> texts(day).containsAll(Arrays.asList("上班09:00", "总部")), WAIT));
        shot(c, "clock-records");
    }
}
