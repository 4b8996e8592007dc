/*
 * Drives bill submission end to end under Robolectric against an in-process MzServer. setUp makes
 * a company with a boss and a staff member, and bill() puts bills straight into server.bills.
 * openFolder and submitScreen log in, select every listed bill, pick the submit tab and press
 * submit to reach ApplyBaoxiaoActivity. Tests then work the purpose popup, the approver and payer
 * picker and the post buttons, and read the outcome back from server.workflows (submitted,
 * lastItem) and from each Bill's status. Every tap goes through tap(), which clears the click
 * throttles and advances the main looper, so the steps run strictly in test order on the main
 * thread.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ApplyBaoxiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.BaoXiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.HistoryPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.StrategyWebViewActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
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

import app.salary.MainFragment;
import app.salary.PiaoJuFragment;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import stubs.server.Bill;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Workflows;

/**
 * Submitting bills (JOBS.md §5): from the 票据 tab's folder the chosen bills go, by the tab picked
 * (记账, 报销, 付款), to ApplyBaoxiaoActivity, whose submission becomes a workflow item waiting on
 * the approver and takes the bills out of the folder; the folder's 历史 lists the user's
 * submissions by kind (HistoryPaperActivity → BaoXiaoActivity); the invoice check explanation page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class BillSubmitTest {
    /**
     * Time limit handed to every StandIn.await and StandIn.nextStarted call in this class.
     */
    static final long WAIT = 8000;
    /**
     * One password for both users; loginToMain must be given the same value newUser stored.
     */
    static final String PW = "abc12345";
    MzServer server;
    MzStore.User boss, staff;
    MzStore.Company company;
    /**
     * Set by openFolder and read by later steps of the same test; both stay null until openFolder
     * has run.
     */
    PiaoJuFragment folder;
    RecyclerView rows;

    @Before
    public void setUp() {
        server = StandIn.server();
        boss = StandIn.newUser("王老板", PW);
        staff = StandIn.newUser("小李", PW);
        // Appending boss.phone ties the company name to this run's boss account.
        company = server.store().createCompany(boss.id, "提交公司" + boss.phone);
        // Staff must be a member so that it is listed in the person picker, where the payment test
        // chooses it as payer.
        server.store().addMember(company.id, staff.id, 0);
    }

    /** A bill in the user's folder, as a capture leaves it, with its amount and purpose (0: none). */
    Bill bill(MzStore.User u, String amount, int purpose, String purposeDesc) {
        Bill b = new Bill();
        // A nanoTime suffix gives bills made back to back, as in the reimbursement test, different
        // ids.
        b.id = "b" + System.nanoTime();
        b.companyId = company.id;
        b.userId = u.id;
        b.billType = "vatInvoice";
        b.amount = amount;
        b.purpose = purpose;
        b.purposeDesc = purposeDesc;
        // month keeps the first seven characters of createTime, the yyyy-MM part of the pattern.
        b.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        b.month = b.createTime.substring(0, 7);
        // The add runs under server.bills's monitor, so it cannot interleave with other code
        // holding that lock.
        synchronized (server.bills) {
            server.bills.bills.add(b);
        }
        return b;
    }

    static void tap(View v) {
        // Zeroes the last-click times the click listeners keep, so this tap is not measured
        // against an earlier test tap made only moments before in test time.
        ClickThrottle2.lastClickTime = ClickThrottle2.lastTapTime = 0;
        DebouncedClickListener.lastClickTime = 0;
        // performClick returns false when the view has no click listener, which fails the test at
        // the tap that did nothing.
        assertTrue(v.performClick());
        // The next frames run at once (a dialog the tap opened is laid out), as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps 审批人: its picker is laid out before the stand-in answers the list (the store's lock holds the reply back), as on a device. */
    void openPicker(View v) {
        // The monitor is released only when tap returns, after 100 ms of looper time, and only
        // then can the list reply get through.
        synchronized (server.store()) {
            tap(v);
        }
    }

    /** Logs in, opens the 票据 tab's folder once it lists n bills, chooses them all and picks the submit tab. */
    void openFolder(MzStore.User u, int n, int tab) {
        MainActivity main = (MainActivity) StandIn.loginToMain(u, PW);
        // Tab 1 of the home screen is the 票据 tab; idle() lets its fragments attach before they are
        // looked up.
        main.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The folder is page 0 of the pager inside the MainFragment at fragments[1].
        folder = (PiaoJuFragment) ((FragmentPagerAdapter) ((MainFragment) main.fragments[1]).viewPager.getAdapter()).getItem(0);
        rows = folder.getView().findViewById(R.id.piaoju_recycler);
        // Waits for exactly n rows, so callers pass the number of bills they planted; with n = 0,
        // as in the history test, nothing is checked.
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == n, WAIT));
        // Only rows that are already laid out have view holders, so n must fit on the folder's
        // screen.
        for (int i = 0; i < n; i++) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.piaoju_item_check).performClick();
        ((TabLayout) folder.getView().findViewById(R.id.piaoju_tab)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The folder's 提交: the submit screen it opens. */
    ApplyBaoxiaoActivity submitScreen(MzStore.User u, int n, int tab) {
        openFolder(u, n, tab);
        tap(folder.getView().findViewById(R.id.piaoju_submit));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(ApplyBaoxiaoActivity.class.getName(), next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    /** Taps the user's row on a page of the open person picker (1 approvers, 0 payers). */
    static void pick(ApplyBaoxiaoActivity a, int page, MzStore.User who) {
        // Each pager page has its own recycler; the row is looked up on the page the caller names.
        RecyclerView list = a.shenpiPagerAdapter.pageViews.get(page).findViewById(R.id.choose_shenpi_item_recycler);
        // A one-element array, because the polling lambda can only capture effectively final
        // locals.
        View[] row = new View[1];
        assertTrue(StandIn.await(() -> {
            // The list fills in asynchronously, so each poll lays it out again before reading its
            // children.
            StandIn.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                StandIn.texts(list.getChildAt(i), texts);
                // A row matches when any of its texts equals the user's name; if several match,
                // the last one wins.
                if (texts.contains(who.name)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        }, WAIT));
        tap(row[0]);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the newest item for this company in insertion order, or null when there is none; the
     * refusal tests rely on that null.
     */
    Workflows.Item lastItem() {
        synchronized (server.workflows) {
            Workflows.Item last = null;
            for (Workflows.Item i : server.workflows.items) if (i.companyId.equals(company.id)) last = i;
            return last;
        }
    }

    /** The submission went through: the app leaves for the message list; the item it made. */
    Workflows.Item submitted() {
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(Main2ListVerticalActivity.class.getName(), next.getComponent().getClassName());
        // Position 0 of the message list is asserted as the page the app opens.
        assertEquals(0, next.getIntExtra("position", -1));
        return lastItem();
    }

    /** 报销: a purpose for all chosen bills, the approver, a reason; the item waits on the approver, the bills leave the folder. */
    @Test
    public void reimbursementGoesToApproverAndBillsLeaveFolder() {
        // Bill a has no purpose and b has one; choosing a purpose in the popup sets it for both,
        // and the total is 12.50 + 30 = 42.50.
        Bill a = bill(staff, "12.50", 0, null), b = bill(staff, "30", 101, "办公费-办公用品");
        ApplyBaoxiaoActivity apply = submitScreen(staff, 2, 1);
        assertEquals("报销申请", text(apply, R.id.apply_baoxiao_top));
        assertEquals("42.50", text(apply, R.id.apply_baoxiao_money_text));
        assertEquals("票据2张", text(apply, R.id.apply_baoxiao_paper_nums));
        tap(apply.billPurposeText);
        // The popup view is created lazily, so the wait covers both its creation and its showing.
        assertTrue(StandIn.await(() -> apply.taxPopupView != null && apply.taxPopup.isShowing(), WAIT));
        RecyclerView items = apply.taxPopupView.findViewById(R.id.pop_tax_r_item_r);
        // Child 1 is tapped next, so at least two rows must be laid out.
        assertTrue(StandIn.await(() -> {
            StandIn.layout(apply.taxPopupView);
            return items.getChildCount() > 1;
        }, WAIT));
        // The second row is the one that yields 差旅费-交通住宿, as the assertion after the popup's
        // confirm shows.
        tap(items.getChildAt(1).findViewById(R.id.textview_item_33));
        StandIn.picture(apply.taxPopupView, "submit-purposes");
        tap(apply.taxPopupView.findViewById(R.id.pop_tax_recycler_sure));
        assertEquals("差旅费-交通住宿", text(apply, R.id.apply_baoxiao_bill_purpose));
        openPicker(apply.findViewById(R.id.apply_baoxiao_approver));
        // The picker opens on page 1, the approver page.
        assertEquals(1, apply.aitePager.getCurrentItem());
        pick(apply, 1, boss);
        // Picking someone other than the submitter closes the dialog; the payment test shows that
        // picking oneself does not.
        assertFalse(apply.shenpiDialog.isShowing());
        assertEquals("王老板", text(apply, R.id.apply_baoxiao_approver_name));
        ((TextView) apply.findViewById(R.id.apply_baoxiao_reason_text)).setText("出差北京");
        StandIn.picture(apply.getWindow().getDecorView(), "submit-reimburse");
        tap(apply.findViewById(R.id.apply_baoxiao_post));
        Workflows.Item item = submitted();
        // The item types the tests observe are 10 for 报销, 20 for 记账 and 30 for 付款.
        assertEquals("10", item.type);
        assertEquals(staff.id, item.submitterId);
        assertTrue(item.waitsOn(boss.id, Workflows.PENDING));
        assertEquals("出差北京", item.data.get("billReason"));
        assertEquals("42.50", item.data.get("totalAmt"));
        assertEquals("差旅费-交通住宿", item.data.get("billPurpose"));
        // Status turns from 0 to 1 once the bills are submitted; the refusal tests check that it
        // stays 0.
        assertEquals(1, a.status);
        assertEquals(1, b.status);
        // The folder only drops submitted bills after reloadBills asks the server again.
        folder.reloadBills();
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 0, WAIT));
    }

    /** 付款 approved by the submitter: picking oneself leads to the payer page; the item carries the payer. */
    @Test
    public void paymentApprovedBySelfCarriesPayer() {
        bill(boss, "800", 201, "原材料-生产用料");
        ApplyBaoxiaoActivity apply = submitScreen(boss, 1, 2);
        assertEquals("付款申请", text(apply, R.id.apply_baoxiao_top));
        assertEquals("付款金额", text(apply, R.id.apply_baoxiao_money));
        // The business group is hidden on the 付款 screen.
        assertEquals(View.GONE, apply.findViewById(R.id.apply_baoxiao_business_group).getVisibility());
        openPicker(apply.findViewById(R.id.apply_baoxiao_approver));
        pick(apply, 1, boss);
        // Because the boss picked himself, the dialog stays open, and its confirm button moves the
        // pager to page 0, the payer page.
        assertTrue(apply.shenpiDialog.isShowing());
        tap(apply.shenpiDialog.findViewById(R.id.aite_choose_sure));
        assertEquals(0, apply.aitePager.getCurrentItem());
        StandIn.picture(apply.shenpiDialog.getWindow().getDecorView(), "submit-payer");
        pick(apply, 0, staff);
        assertFalse(apply.shenpiDialog.isShowing());
        StandIn.picture(apply.getWindow().getDecorView(), "submit-payment");
        tap(apply.findViewById(R.id.apply_baoxiao_post));
        Workflows.Item item = submitted();
        assertEquals("30", item.type);
        // The payer is not added to approverIds; it travels separately in payerId.
        assertEquals(List.of(boss.id), item.approverIds);
        assertEquals(staff.id, item.payerId);
        assertEquals("800", item.data.get("totalAmt"));
    }

    /** 记账 (books set up): the screen's booking bar; 确认记账 asks first, then the item is submitted. */
    @Test
    public void bookingConfirmedAfterWarning() {
        // Both set to y is the set-up and reviewed state; bookingWaitsForTheBooks shows that n/n
        // and y/n are refused.
        company.flag = company.checkStatus = "y";
        bill(staff, "56.80", 103, "业务招待费-餐饮招待");
        ApplyBaoxiaoActivity apply = submitScreen(staff, 1, 0);
        assertEquals("记账申请", text(apply, R.id.apply_baoxiao_top));
        // On the booking screen the usual post button is hidden; the booking approver and booking
        // post views are used instead.
        assertEquals(View.GONE, apply.findViewById(R.id.apply_baoxiao_post).getVisibility());
        openPicker(apply.findViewById(R.id.booking_approver));
        pick(apply, 1, boss);
        StandIn.picture(apply.getWindow().getDecorView(), "submit-booking");
        tap(apply.findViewById(R.id.booking_post));
        // The latest dialog is the warning that booked bills can no longer be reimbursed or paid;
        // the item is only made after its sure button.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("票据一旦确认记账，\n将无法再报销付款。", ((TextView) tips.findViewById(R.id.tips_text)).getText().toString());
        StandIn.picture(tips.getWindow().getDecorView(), "submit-booking-confirm");
        tap(tips.findViewById(R.id.tips_dialog_sure));
        Workflows.Item item = submitted();
        assertEquals("20", item.type);
        assertTrue(item.waitsOn(boss.id, Workflows.PENDING));
        assertEquals("业务招待费-餐饮招待", item.data.get("billPurpose"));
    }

    /** 部门 of a 报销: the company's departments; 添加部门 adds one (saved on the stand-in), the box chooses it. */
    @Test
    public void departmentAddedAndChosen() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("departmentId", "d1");
        d.put("departmentName", "财务部");
        // The assertion below shows type 11 displayed as 财务部-管理后勤服务类.
        d.put("departmentFuncitonType", 11);
        server.roster.departments(company.id).add(d);
        bill(boss, "10", 101, "办公费-办公用品");
        ApplyBaoxiaoActivity apply = submitScreen(boss, 1, 1);
        tap(apply.findViewById(R.id.apply_baoxiao_department));
        // The department list has been loaded once it holds the single department that was
        // planted.
        assertTrue(StandIn.await(() -> apply.departmentList.size() == 1, WAIT));
        tap(apply.setPositionView.findViewById(R.id.set_position_add));
        ((TextView) apply.modifyPositionView.findViewById(R.id.modify_position_name)).setText("市场部");
        // The sell radio button gives the 市场销售运营类 category shown for 市场部 below.
        apply.modifyPositionView.findViewById(R.id.modify_radio_sell).performClick();
        StandIn.layout(apply.modifyPositionView);
        StandIn.picture(apply.modifyPositionView, "submit-department-add");
        tap(apply.modifyPositionView.findViewById(R.id.modify_position_save));
        assertTrue(StandIn.await(() -> apply.departmentList.size() == 2, WAIT));
        // The new department is stored second, at index 1, after the planted one.
        assertEquals("市场部", server.roster.departments(company.id).get(1).get("departmentName"));
        RecyclerView list = apply.setPositionView.findViewById(R.id.set_position_recycler);
        StandIn.layout(apply.setPositionView);
        List<String> texts = new ArrayList<>();
        StandIn.texts(list, texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("市场部-市场销售运营类", "财务部-管理后勤服务类")));
        // Child 0 is 市场部, since confirming the choice shows 市场部 and its category.
        tap(list.getChildAt(0).findViewById(R.id.set_position_check));
        StandIn.picture(apply.setPositionView, "submit-departments");
        tap(apply.setPositionView.findViewById(R.id.pop_set_position_sure));
        assertEquals("市场部", text(apply, R.id.apply_baoxiao_department_text));
        assertEquals("市场销售运营类", text(apply, R.id.apply_baoxiao_position_text));
    }

    /**
     * Submits straight to server.workflows, without the UI; the approver is the other user, so
     * boss goes to staff and anyone else goes to boss.
     */
    Workflows.Item flow(MzStore.User by, String type, String amount, String reason) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", reason);
        data.put("totalAmt", amount);
        return server.workflows.submit(company.id, by.id, type, List.of(by == boss ? staff.id : boss.id), data);
    }

    /** 历史: the user's own submissions, by kind and rejected; a row opens its detail. */
    @Test
    public void historyListsOwnSubmissionsByTab() {
        flow(staff, "10", "120", "差旅");
        flow(staff, "30", "300", "货款");
        server.workflows.reject(flow(staff, "20", "45", "招待"), boss.id, "票据不全");
        // Made by the boss, so it must not appear in the staff member's history.
        flow(boss, "10", "999", "老板的");
        openFolder(staff, 0, 0);
        tap(folder.getView().findViewById(R.id.piaoju_history));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(HistoryPaperActivity.class.getName(), next.getComponent().getClassName());
        HistoryPaperActivity history = StandIn.launch(next);
        assertTrue(StandIn.await(() -> history.items.size() == 3, WAIT));
        // Newest first: the rejected 45, then 300, then 120; the boss's 999 is absent.
        assertEquals(List.of("45", "300", "120"), history.items);
        StandIn.picture(history.getWindow().getDecorView(), "bill-history");
        // Index 0 is never read because the loop starts at tab 1; tab 1 (type 10) gives 120, tab 2
        // (type 30) 300, tab 3 (type 20) 45, and tab 4, the rejected tab, also 45.
        String[] byTab = {null, "120", "300", "45", "45"};
        for (int t = 1; t < byTab.length; t++) {
            history.tabLayout.getTabAt(t).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(byTab[t]), history.items);
        }
        StandIn.layout(history.recyclerView);
        List<String> texts = new ArrayList<>();
        StandIn.texts(history.recyclerView, texts);
        // The loop ends on tab 4, whose single row shows its amount as 报销金额：¥45.
        assertTrue(texts.toString(), texts.contains("报销金额：¥45"));
        tap(history.recyclerView.getChildAt(0).findViewById(R.id.history_item_container));
        next = StandIn.nextStarted(WAIT);
        assertEquals(BaoXiaoActivity.class.getName(), next.getComponent().getClassName());
        BaoXiaoActivity detail = StandIn.launch(next);
        // The detail screen loads its amount asynchronously, so the text is polled.
        assertTrue(StandIn.await(() -> "¥45".equals(text(detail, R.id.baoxiao_money)), WAIT));
    }

    /** The submit screen's 发票自动查验说明 opens the explanation page. */
    @Test
    public void invoiceCheckExplanation() {
        bill(staff, "10", 101, "办公费-办公用品");
        ApplyBaoxiaoActivity apply = submitScreen(staff, 1, 1);
        tap(apply.findViewById(R.id.apply_baoxiao_check_t));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(StrategyWebViewActivity.class.getName(), next.getComponent().getClassName());
        StrategyWebViewActivity page = StandIn.launch(next);
        assertEquals("发票自动查验说明", text(page, R.id.sweb_top));
        assertEquals("http://www.ledger.example/examine.html", shadowOf(page.webView).getLastLoadedUrl());
        StandIn.picture(page.getWindow().getDecorView(), "submit-check-explained");
    }

    /** Nothing chosen, no approver, a bill with no purpose: refused, nothing submitted. */
    @Test
    public void submissionNeedsBillsApproverAndPurpose() {
        // Purpose 0 with no description: the post is refused further on because of it.
        Bill b = bill(staff, "10", 0, null);
        openFolder(staff, 1, 1);
        // openFolder has already checked the row; clicking again unchecks it, so nothing is
        // chosen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.piaoju_item_check).performClick();
        tap(folder.getView().findViewById(R.id.piaoju_submit));
        assertEquals("请先选择票据", ShadowToast.getTextOfLatestToast());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.piaoju_item_check).performClick();
        tap(folder.getView().findViewById(R.id.piaoju_submit));
        // The same bill, checked again, reaches the submit screen.
        ApplyBaoxiaoActivity apply = StandIn.launch(StandIn.nextStarted(WAIT));
        tap(apply.findViewById(R.id.apply_baoxiao_post));
        assertEquals("未选择审批人", ShadowToast.getTextOfLatestToast());
        openPicker(apply.findViewById(R.id.apply_baoxiao_approver));
        pick(apply, 1, boss);
        tap(apply.findViewById(R.id.apply_baoxiao_post));
        // The refusal comes back from a request, so its toast is awaited; the longer text is
        // checked to have been shown as well.
        assertTrue(StandIn.await(() -> "没有凭证".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(ShadowToast.showedToast("没有凭证，请先尝试选择票据用途"));
        assertNull(lastItem());
        assertEquals(0, b.status);
    }

    /** 记账 books the bills: refused while the books are not set up, and while their review runs. */
    @Test
    public void bookingWaitsForTheBooks() {
        Bill b = bill(staff, "10", 101, "办公费-办公用品");
        ApplyBaoxiaoActivity apply = submitScreen(staff, 1, 0);
        openPicker(apply.findViewById(R.id.booking_approver));
        pick(apply, 1, boss);
        // Each entry holds the flag, the checkStatus and the toast expected for that combination.
        String[][] states = {{"n", "n", "请先完成企业建账"}, {"y", "n", "建账审核中"}};
        for (String[] s : states) {
            company.flag = s[0];
            company.checkStatus = s[1];
            tap(apply.findViewById(R.id.booking_post));
            // Each attempt first passes the warning dialog before the refusal arrives.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_dialog_sure));
            assertTrue(StandIn.await(() -> s[2].equals(ShadowToast.getTextOfLatestToast()), WAIT));
        }
        assertNull(lastItem());
        assertEquals(0, b.status);
    }
}
