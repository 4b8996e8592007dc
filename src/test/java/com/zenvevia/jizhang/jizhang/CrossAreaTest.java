/*
 * Chains helpers from other test classes into runs that cross areas of the app: BillSubmitTest,
 * ApprovalActionsTest and LedgersTest carry bills from submission through approval into the books,
 * while StaffJoinLeaveTest, RosterTest and EmployeePayTest drive a departure that waits on open
 * items. Each test builds those test objects by hand and calls their setUp itself, because JUnit
 * runs @Before methods only for the class under test. Fields such as company, staff, boss and
 * server then come from the helper object.
 */
package com.zenvevia.jizhang.jizhang;

import static com.zenvevia.jizhang.jizhang.LedgersTest.shot;
import static com.zenvevia.jizhang.jizhang.LedgersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ApplyBaoxiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.BookingVoucherActivity;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSalaryInfoActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.ClickThrottle2;

import stubs.server.Bill;
import stubs.server.MzStore;
import stubs.server.Workflows;

/**
 * Jobs that run across areas: bills submitted for 记账 from the folder and approved in the feed are
 * booked into the company's books, which the finance hub and its vouchers then show; a departure
 * refused on the roster for pending items is ended from the salary sheet once they are handed on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CrossAreaTest {
    /**
     * Timeout in milliseconds for each await and nextStarted poll in this class.
     */
    static final long WAIT = 8000;

    /** Submits the folder's bills for 记账 to the approver (BillSubmitTest's screens). */
    static Workflows.Item submitForBooking(BillSubmitTest s, int bills) {
        // Opens the submit screen for the staff member's bills, sets the boss as approver, posts
        // and confirms the tips dialog; the returned item is the workflow the server recorded.
        ApplyBaoxiaoActivity apply = s.submitScreen(s.staff, bills, 0);
        s.openPicker(apply.findViewById(R.id.booking_approver));
        BillSubmitTest.pick(apply, 1, s.boss);
        BillSubmitTest.tap(apply.findViewById(R.id.booking_post));
        BillSubmitTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_dialog_sure));
        return s.submitted();
    }

    /** 记账 approved in the feed: each bill booked as an expense; the hub's 支出 and the month's vouchers show them. */
    @Test
    public void approvedBookingShowsInHubAndVouchers() {
        BillSubmitTest s = new BillSubmitTest();
        s.setUp();
        s.company.flag = s.company.checkStatus = "y";
        // Two bills of 56.80 and 100; their total, 56.80 + 100 = 156.80, is the spending figure
        // the hub must show.
        Bill a = s.bill(s.staff, "56.80", 103, "业务招待费-餐饮招待"), b = s.bill(s.staff, "100", 101, "办公费-办公用品");
        Workflows.Item item = submitForBooking(s, 2);
        Activity d = ApprovalActionsTest.open(s.boss, "待审批");
        tap(d.findViewById(R.id.result_nod_sure));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.APPROVED, item.current().type);
        // An approved booking leaves each bill at status 2 and one ledger entry per bill.
        assertEquals(2, a.status);
        assertEquals(2, b.status);
        assertEquals(2, s.company.ledger.size());

        LedgersTest l = new LedgersTest();
        // Only the main activity is set on LedgersTest; its own setUp is not run.
        l.main = StandIn.loginToMain(s.boss, BillSubmitTest.PW);
        Activity hub = l.hub();
        assertTrue(StandIn.await(() -> "156.80".equals(((TextView) hub.findViewById(R.id.tax_spending_num)).getText().toString()), WAIT));
        shot(hub.getWindow().getDecorView(), "cross-booked-hub");
        tap(hub.findViewById(R.id.tax_booking_voucher));
        BookingVoucherActivity bv = (BookingVoucherActivity) LedgersTest.opens("BookingVoucherActivity");
        assertTrue("vouchers not listed", StandIn.await(() -> bv.vouchers.size() == 2, WAIT));
        String texts = shot(bv.getWindow().getDecorView(), "cross-booked-vouchers");
        // The voucher list shows the 100 bill as 100.00.
        assertTrue(texts, texts.contains("主营业务成本") && texts.contains("56.80") && texts.contains("100.00"));
    }

    /** A 记账 submission the submitter withdraws in the feed gives its bill back to the folder, to be submitted again. */
    @Test
    public void withdrawnBookingReturnsBillsToTheFolder() {
        BillSubmitTest s = new BillSubmitTest();
        s.setUp();
        s.company.flag = s.company.checkStatus = "y";
        Bill a = s.bill(s.staff, "30", 101, "办公费-办公用品");
        Workflows.Item item = submitForBooking(s, 1);
        Activity d = ApprovalActionsTest.open(s.staff, "待审批");
        // The submitter withdraws from the long-press menu on the result card.
        d.findViewById(R.id.result_card_container).performLongClick();
        tap(ApprovalActionsTest.find(shadowOf(d.getApplication()).getLatestPopupWindow().getContentView(), "撤回"));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.WITHDRAWN, item.current().type);
        // Withdrawal puts the bill back to status 0 with nothing in the ledger, and the folder is
        // reopened for the returned bill.
        assertEquals(0, a.status);
        assertTrue(s.company.ledger.isEmpty());
        s.openFolder(s.staff, 1, 0);
    }

    /** 离职 asked on the roster waits on the leaver's items; the salary sheet hands the approval and the payment on, then records it. */
    @Test
    public void departureHandsOnPendingItemsFromTheSalarySheet() {
        StaffJoinLeaveTest s = new StaffJoinLeaveTest();
        s.setUp();
        MzStore.Member li = s.hire("李四", "会计");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", "差旅");
        data.put("totalAmt", "80");
        Workflows.Item review = s.server.workflows.submit(s.c.id, s.boss.id, "10", List.of(li.userId), data);
        data.put("fukuanrenId", li.userId);
        Workflows.Item pay = s.server.workflows.submit(s.c.id, s.boss.id, "30", List.of(s.boss.id), data);
        // The payment item is approved first, so it stands waiting to be paid when the departure
        // is asked for.
        s.server.workflows.approve(pay, s.boss.id, "");
        Activity form = StaffJoinLeaveTest.open(s.roster(2), 1);
        assertTrue(StandIn.await(() -> RosterTest.texts(form.getWindow().getDecorView()).contains("岗位名称 会计"), WAIT));
        StaffJoinLeaveTest.leave(form);
        // String.valueOf turns a missing toast into text, so the poll keeps waiting instead of
        // failing with an exception.
        assertTrue(StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请先完成"), WAIT));

        Activity section = StandIn.launch(StandIn.intent(StaffJoinLeaveTest.A + "Main2ListVerticalActivity").putExtra("position", 3));
        ExpandableListView list = section.findViewById(R.id.salary_m_expandable);
        assertTrue(StandIn.await(() -> ApprovalActionsTest.find(list, "李四") != null, WAIT));
        View row = ApprovalActionsTest.find(list, "李四");
        while (row.getParent() != list) row = (View) row.getParent();
        EmployeePayTest.pause();
        list.performItemClick(row, list.indexOfChild(row), list.getItemIdAtPosition(list.indexOfChild(row)));
        WorkerSalaryInfoActivity w = StandIn.launch(StandIn.nextStarted(WAIT));
        // The employee id filling in marks that the salary sheet has loaded.
        assertTrue(StandIn.await(() -> !w.currentEmployeeId.isEmpty(), WAIT));
        tap(w.findViewById(R.id.add_worker_last_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure));
        // The first confirm finds both open items and shows the handover popup.
        assertTrue(StandIn.await(() -> w.incompleteItems != null && w.incompleteItems.size() == 2, WAIT));
        shot(w.imageUpdatePopup.getContentView(), "cross-leave-handover");
        tap(ApprovalActionsTest.find(w.imageUpdatePopup.getContentView(), "转审"));
        assertTrue(StandIn.await(() -> ApprovalActionsTest.find(ApprovalActionsTest.dialog(), "王经理") != null, WAIT));
        pick("王经理");
        // Each handover must move the item to the boss and drop it from incompleteItems, so one
        // item is left after the 转审.
        assertTrue(StandIn.await(() -> review.waitsOn(s.boss.id, Workflows.PENDING) && w.incompleteItems.size() == 1, WAIT));
        tap(ApprovalActionsTest.find(w.imageUpdatePopup.getContentView(), "变更付款人"));
        assertTrue(StandIn.await(() -> ApprovalActionsTest.find(ApprovalActionsTest.dialog(), "王经理") != null, WAIT));
        shot(ApprovalActionsTest.dialog(), "cross-leave-payers");
        pick("王经理");
        assertTrue(StandIn.await(() -> pay.waitsOn(s.boss.id, Workflows.TO_PAY) && w.incompleteItems.isEmpty(), WAIT));
        // With no items left, the same confirm now records the departure and closes the sheet.
        tap(w.findViewById(R.id.add_worker_last_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure));
        assertTrue(StandIn.await(w::isFinishing, WAIT));
        assertEquals("该员工已设置离职！", ShadowToast.getTextOfLatestToast());
        assertTrue(li.left != 0);
    }

    /** Picks a person in the latest picker, once the wall-clock double-tap guard of its rows lets a tap through. */
    static void pick(String name) {
        // Clears the static lastTapTime so the picker rows' time-based guard lets this tap through
        // after earlier taps.
        ClickThrottle2.lastTapTime = 0;
        ApprovalActionsTest.pick(name);
    }
}
