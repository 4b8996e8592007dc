/*
 * Robolectric UI tests for acting on one approval item. Each test seeds items into the in-process
 * stub server with Workflows.submit, then open logs a user in, opens the message feed and taps the
 * matching row to reach the detail screen. The test drives buttons, dialogs or the long-press
 * popup there, then checks both the item's state in Workflows and the texts the screens show.
 * setUp gives every test a new company with one approver (boss) and two members (staff, other).
 * The helpers wrap view lookup and clicking, and shot and StandIn.picture save screenshots at the
 * fixed phone size set in @Config.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.ClickThrottle2;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Workflows;

/**
 * Acting on one approval item (JOBS.md §6) through the detail screens the message feed opens:
 * agree, reject, transfer, withdraw, change the payer. Items are seeded as the submit screens send
 * them (Workflows.submit).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ApprovalActionsTest {
    /**
     * Package prefix that is joined with an activity class name to build a launch intent.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Timeout in milliseconds passed to every StandIn.await and to StandIn.nextStarted in these
     * tests.
     */
    static final long WAIT = 5000;
    /**
     * Incremented in every setUp and appended to the company name, so each setUp call creates a
     * differently named company.
     */
    static int n;

    MzServer server;
    Workflows flows;
    MzStore.User boss, staff, other;
    MzStore.Company company;

    @Before
    public void setUp() {
        server = StandIn.server();
        flows = server.workflows;
        MzStore store = server.store();
        boss = StandIn.newUser("王总", "abc12345");
        staff = StandIn.newUser("小李", "abc12345");
        other = StandIn.newUser("小张", "abc12345");
        company = store.createCompany(boss.id, "审批公司" + (n++));
        store.addMember(company.id, staff.id, 0);
        store.addMember(company.id, other.id, 0);
    }

    /** A reimbursement as ApplyBaoxiaoActivity sends it (PostBill_): reason, amount, payer, approver. */
    Workflows.Item bill(String reason, String amount, MzStore.User payer) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", reason);
        data.put("totalAmt", amount);
        data.put("subsidy", "0");
        data.put("fukuanrenId", payer == null ? "" : payer.id);
        data.put("billList", new ArrayList<>());
        return flows.submit(company.id, staff.id, "10", Arrays.asList(boss.id), data);
    }

    /** A tap once the control is live (the detail screen joins some controls when the item's details arrive). */
    static void tap(View v) {
        // Waits up to WAIT for a click listener, since some controls get their listener only after
        // the item's details arrive.
        assertTrue(StandIn.await(v::hasOnClickListeners, WAIT));
        // Zeroes the three ClickThrottle2 timestamps before each click, so earlier taps in the
        // test leave no recorded time behind.
        ClickThrottle2.lastClickTime = ClickThrottle2.lastSwipeTime = ClickThrottle2.lastTapTime = 0;
        // performClick returns true only when a listener handled the click, so a control with
        // nothing attached fails here.
        assertTrue(v.performClick());
    }

    static List<String> texts(View v) {
        List<String> t = new ArrayList<>();
        StandIn.texts(v, t);
        return t;
    }

    /** The first shown text view under root (laid out at a phone's size) whose text holds the text. */
    static View find(View root, String text) {
        // Lays the tree out first, so visibility and sizes match a real screen before the search.
        StandIn.layout(root);
        return search(root, text);
    }

    static View search(View v, String text) {
        // A GONE or INVISIBLE view ends its whole branch, so text inside hidden parts never
        // matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matching is by substring, depth-first in child order, and the first hit wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = search(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The user logs in, opens the home's message card (the feed) and taps the row showing the text. */
    static Activity open(MzStore.User u, String text) {
        StandIn.loginToMain(u, "abc12345");
        // Launches the feed activity with position 0 in its intent.
        Activity feed = StandIn.launch(StandIn.intent(A + "Main2ListVerticalActivity").putExtra("position", 0));
        RecyclerView list = feed.findViewById(R.id.message_recycler);
        // Waits until the feed has rows, since they are filled after loading.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() > 0, WAIT));
        View row = find(list, text);
        while (row != null && row.getParent() != list) row = (View) row.getParent();
        assertTrue(text + " not in " + texts(list), row != null);
        tap(row);
        // The row tap starts the detail activity; StandIn.nextStarted waits for that intent and
        // StandIn.launch brings it up.
        Activity d = StandIn.launch(StandIn.nextStarted(WAIT));
        // The detail screen counts as loaded once the text "审批流程" appears anywhere in its window.
        assertTrue(StandIn.await(() -> texts(d.getWindow().getDecorView()).contains("审批流程"), WAIT));
        return d;
    }

    static void shot(Activity a, String name) {
        // Runs the main looper for 2 s of fake time so pending work finishes before the picture is
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.picture(a.getWindow().getDecorView(), name);
    }

    static String toast() {
        // Text of the latest toast; null when none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void approveHandsTheBillToItsPayer() {
        // The bill names other as payer, so agreeing should move the item to payment by that user.
        Workflows.Item item = bill("差旅", "120.5", other);
        Activity d = open(boss, "待审批");
        shot(d, "approval-detail");
        ((TextView) d.findViewById(R.id.result_remark_edit)).setText("同意报销");
        tap(d.findViewById(R.id.result_nod_sure));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        // After agreement the current step is TO_PAY, assigned to the payer, and the second step
        // holds the approver's remark.
        assertEquals(Workflows.TO_PAY, item.current().type);
        assertEquals(other.id, item.current().userId);
        assertEquals("同意报销", item.steps.get(1).remark);
        Activity mine = open(staff, "报销申请 - 等待付款");
        List<String> steps = texts(mine.findViewById(R.id.baoxiao_handle_process_recycler));
        // The process list's first four texts show the payer's waiting step before the approver's
        // agreement.
        assertEquals(Arrays.asList("小张 -", "等待付款", "王总 -", "审批同意"), steps.subList(0, 4));
        assertTrue(steps.toString(), steps.contains("备注：同意报销"));
        // The submitter sees no agree/reject buttons on an item waiting for payment.
        assertEquals(View.GONE, mine.findViewById(R.id.result_nod_bgroup).getVisibility());
        shot(mine, "approval-approved");
    }

    /** A dialog's content laid out at a phone's size. */
    static View dialog() {
        // Decor view of the latest dialog, laid out so find and search work on it.
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.layout(v);
        return v;
    }

    /** Taps the row of a list in the latest dialog that shows the text. */
    static void pick(String text) {
        View v = find(dialog(), text);
        assertTrue(text + " not in " + texts(dialog()), v != null);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        tap(v);
    }

    @Test
    public void rejectNeedsAReasonAndShowsIt() {
        Workflows.Item item = bill("办公用品", "80", other);
        Activity d = open(boss, "待审批");
        // Rejecting without a remark only shows a toast, and the item stays PENDING.
        tap(d.findViewById(R.id.result_reject_btn));
        assertEquals("备注未填写", toast());
        assertEquals(Workflows.PENDING, item.current().type);

        ((TextView) d.findViewById(R.id.result_remark_edit)).setText("发票抬头不对");
        tap(d.findViewById(R.id.result_reject_btn));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.REJECTED, item.current().type);

        Activity mine = open(staff, "报销申请 - 驳回");
        List<String> steps = texts(mine.findViewById(R.id.baoxiao_handle_process_recycler));
        assertTrue(steps.toString(), steps.containsAll(Arrays.asList("王总 -", "驳回", "驳回原因：发票抬头不对")));
        shot(mine, "approval-rejected");
    }

    @Test
    public void transferHandsTheItemToAnotherApprover() {
        // No payer, since the item is handed to another approver instead.
        Workflows.Item item = bill("差旅", "120.5", null);
        Activity d = open(boss, "待审批");
        tap(d.findViewById(R.id.result_translate_btn));
        assertTrue(StandIn.await(() -> find(dialog(), "小张") != null, WAIT));
        assertTrue(texts(dialog()).contains("请选择审批人"));
        // The chooser's first page lists the two members in this order and leaves out the current
        // approver.
        List<String> choices = texts(((ViewGroup) dialog().findViewById(R.id.aite_choose_shenpi_viewpager)).getChildAt(0));
        assertEquals(Arrays.asList("小李", "小张"), choices);
        StandIn.picture(dialog(), "approval-transfer-chooser");
        pick("小张");
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        // The approver's step (index 1) becomes TRANSFERRED, and the item then waits on other as
        // PENDING.
        assertEquals(Workflows.TRANSFERRED, item.steps.get(1).type);
        assertTrue(item.waitsOn(other.id, Workflows.PENDING));

        Activity theirs = open(other, "待审批");
        // The new approver gets the action group, and the process list records the transfer.
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.result_nod_apply_group).getVisibility());
        assertTrue(texts(theirs.findViewById(R.id.baoxiao_handle_process_recycler)).contains("转审"));
        Activity mine = open(boss, "待审批");
        // The former approver opens the item again and no longer sees the buttons.
        assertEquals(View.GONE, mine.findViewById(R.id.result_nod_bgroup).getVisibility());
    }

    @Test
    public void submitterWithdrawsByLongPress() {
        Workflows.Item item = bill("差旅", "120.5", null);
        Activity d = open(staff, "待审批");
        // On their own pending item the submitter sees result_pj_back and no approver buttons.
        assertEquals(View.VISIBLE, d.findViewById(R.id.result_pj_back).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.result_nod_bgroup).getVisibility());
        shot(d, "approval-own-pending");
        // Withdrawal is offered from a popup on long press of the card, not from a button.
        d.findViewById(R.id.result_card_container).performLongClick();
        View bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(find(bubble, "撤回"));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals("撤销成功", toast());
        assertEquals(Workflows.WITHDRAWN, item.current().type);
    }

    @Test
    public void approverChangesThePayer() {
        // Adds authority code 100109 to the staff member's membership before the bill is
        // submitted.
        server.store().member(company.id, staff.id).authorities.add("100109");
        Workflows.Item item = bill("差旅", "120.5", other);
        Activity d = open(boss, "待审批");
        tap(d.findViewById(R.id.tv_fkr));
        assertTrue(StandIn.await(() -> find(dialog(), "小李") != null, WAIT));
        List<String> payers = texts(dialog());
        // The payer picker must include boss and staff but leave out other, the bill's current
        // payer.
        assertTrue(payers.toString(), payers.contains("王总") && !payers.contains("小张"));
        StandIn.picture(dialog(), "approval-payer-picker");
        pick("小李");
        // The change is saved on the server before agreeing, and the screen shows the new payer's
        // name.
        assertTrue(StandIn.await(() -> staff.id.equals(item.payerId), WAIT));
        assertEquals("小李", ((TextView) d.findViewById(R.id.tv_select_fkr)).getText().toString());

        tap(d.findViewById(R.id.result_nod_sure));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        // Agreeing now sends the bill to the new payer for payment.
        assertTrue(item.waitsOn(staff.id, Workflows.TO_PAY));
    }

    /** Only the current step's approver acts: a bill withdrawn meanwhile can no longer be agreed. */
    @Test
    public void actingOnAnItemNoLongerWaitingIsRefused() {
        Workflows.Item item = bill("差旅", "120.5", null);
        Activity d = open(boss, "待审批");
        // The item is withdrawn on the server after the detail screen has opened, so the screen
        // still shows the agree button.
        flows.withdraw(item, staff.id);
        tap(d.findViewById(R.id.result_nod_sure));
        assertTrue(StandIn.await(() -> "该审批已处理".equals(toast()), WAIT));
        // The refused agreement leaves the screen open and the item withdrawn.
        assertTrue(!d.isFinishing());
        assertEquals(Workflows.WITHDRAWN, item.current().type);
    }

    /** A bill can be withdrawn only while no approver has acted on it. */
    @Test
    public void withdrawOnlyBeforeAnyApproverActs() {
        Workflows.Item agreed = bill("办公用品", "80", other);
        // Agreed before the screen opens, so the submitter's screen hides result_pj_back
        // (INVISIBLE, not GONE) and a long press shows no popup at all.
        flows.approve(agreed, boss.id, "");
        Activity d = open(staff, "等待付款");
        assertEquals(View.INVISIBLE, d.findViewById(R.id.result_pj_back).getVisibility());
        d.findViewById(R.id.result_card_container).performLongClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        Workflows.Item item = bill("差旅", "120.5", other);
        d = open(staff, "待审批");
        // Here the agreement happens after the screen opened, so the popup is still offered, but
        // the server refuses the withdrawal and the item stays TO_PAY.
        flows.approve(item, boss.id, "");
        d.findViewById(R.id.result_card_container).performLongClick();
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "撤回"));
        assertTrue(StandIn.await(() -> "该审批不能撤回".equals(toast()), WAIT));
        assertEquals(Workflows.TO_PAY, item.current().type);
    }

    /** A salary table as the payroll submission records it: its title, month, batch, headcount and total. */
    Workflows.Item salaryTable() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", "11月工资");
        data.put("month", "2026-11");
        data.put("batch", "1");
        data.put("fukuanrenId", "");
        data.put("salaryNum", "3");
        data.put("totalAmt", "15000.00");
        return flows.submit(company.id, other.id, "40", Arrays.asList(boss.id), data);
    }

    @Test
    public void submitterWithdrawsASalaryTable() {
        Workflows.Item item = salaryTable();
        Activity d = open(other, "待审批");
        shot(d, "approval-salary-own");
        // On this layout the long press that opens the withdraw popup goes to salary_content.
        d.findViewById(R.id.salary_content).performLongClick();
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "撤回"));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.WITHDRAWN, item.current().type);
    }

    @Test
    public void leaveRequestIsAgreedOrWithdrawn() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "事假");
        data.put("text", "家中有事");
        data.put("startTime", "2026-12-15 09:00:00");
        data.put("endTime", "2026-12-15 18:00:00");
        // Type "50" with a title, text and start and end times. Agreeing without a remark ends the
        // item as APPROVED, with no payment step.
        Workflows.Item agreed = flows.submit(company.id, staff.id, "50", Arrays.asList(boss.id), data);
        Activity d = open(boss, "待审批");
        shot(d, "approval-leave");
        tap(d.findViewById(R.id.result_nod_sure));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.APPROVED, agreed.current().type);

        Workflows.Item mine = flows.submit(company.id, staff.id, "50", Arrays.asList(boss.id), data);
        d = open(staff, "待审批");
        // Leave items open the withdraw popup from a long press on cl_clock.
        d.findViewById(R.id.cl_clock).performLongClick();
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "撤回"));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.WITHDRAWN, mine.current().type);
    }

    /** Documents open MessageDetailActivity: the approver rejects one, the submitter withdraws another. */
    @Test
    public void documentRequestIsRejectedOrWithdrawn() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "采购合同");
        data.put("text", "请审阅合同条款");
        // Type "80" items open MessageDetailActivity, and the reject remark is stored on the
        // item's current step.
        Workflows.Item rejected = flows.submit(company.id, staff.id, "80", Arrays.asList(boss.id), data);
        Activity d = open(boss, "待审批");
        assertEquals("MessageDetailActivity", d.getClass().getSimpleName());
        ((TextView) d.findViewById(R.id.result_remark_edit)).setText("条款不全");
        tap(d.findViewById(R.id.result_reject_btn));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.REJECTED, rejected.current().type);
        assertEquals("条款不全", rejected.current().remark);

        Workflows.Item doc = flows.submit(company.id, staff.id, "80", Arrays.asList(boss.id), data);
        d = open(staff, "待审批");
        shot(d, "approval-document-own");
        List<String> shown = texts(d.getWindow().getDecorView());
        // The submitter's screen shows the document's title and text as submitted.
        assertTrue(shown.toString(), shown.contains("采购合同") && shown.contains("请审阅合同条款"));
        d.findViewById(R.id.cl_clock).performLongClick();
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "撤回"));
        assertTrue(StandIn.await(d::isFinishing, WAIT));
        assertEquals(Workflows.WITHDRAWN, doc.current().type);
    }
}
