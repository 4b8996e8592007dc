package com.zenvevia.jizhang.jizhang;

import static com.zenvevia.jizhang.jizhang.LedgersTest.shot;
import static com.zenvevia.jizhang.jizhang.LedgersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ApplyBaoxiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.BookingVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Bill;
import stubs.server.Workflows;

/**
 * Jobs that run across areas: bills submitted for 记账 from the folder and approved in the feed are
 * booked into the company's books, which the finance hub and its vouchers then show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CrossAreaTest {
    static final long WAIT = 8000;

    /** Submits the folder's bills for 记账 to the approver (BillSubmitTest's screens). */
    static Workflows.Item submitForBooking(BillSubmitTest s, int bills) {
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
        Bill a = s.bill(s.staff, "56.80", 103, "业务招待费-餐饮招待"), b = s.bill(s.staff, "100", 101, "办公费-办公用品");
        Workflows.Item item = submitForBooking(s, 2);
        Activity d = new ApprovalActionsTest().open(s.boss, "待审批");
        tap(d.findViewById(R.id.result_nod_sure));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.APPROVED, item.current().type);
        assertEquals(2, a.status);
        assertEquals(2, b.status);
        assertEquals(2, s.company.ledger.size());

        LedgersTest l = new LedgersTest();
        l.main = StandIn.loginToMain(s.boss, BillSubmitTest.PW);
        Activity hub = l.hub();
        assertTrue(StandIn.await(() -> "156.80".equals(((TextView) hub.findViewById(R.id.tax_spending_num)).getText().toString()), WAIT));
        shot(hub.getWindow().getDecorView(), "cross-booked-hub");
        tap(hub.findViewById(R.id.tax_booking_voucher));
        BookingVoucherActivity bv = (BookingVoucherActivity) LedgersTest.opens("BookingVoucherActivity");
        assertTrue("vouchers not listed", StandIn.await(() -> bv.vouchers.size() == 2, WAIT));
        String texts = shot(bv.getWindow().getDecorView(), "cross-booked-vouchers");
        assertTrue(texts, texts.contains("主营业务成本") && texts.contains("56.80") && texts.contains("100.00"));
    }
}
