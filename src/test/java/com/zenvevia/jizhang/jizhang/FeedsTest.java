/*
 * Drives the message feed, system notices, operation history and the approval and payment tabs
 * through real activities and fragments under Robolectric, with each test first shaping server
 * state. setUp builds a company created by boss with staff and other added, so every test starts
 * from three known users. bill() and flows.submit seed workflow items, and flows.approve, reject
 * and withdraw move them on before any screen loads. Screens are then opened by logging a user in
 * and either launching an activity (feed) or hosting a fragment (tab). rows() flattens the
 * laid-out list children into strings that the assertions search.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.salary.ApprovalFragment;
import app.salary.FuKuanFragment;
import app.util.ClickThrottle2;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Workflows;

/**
 * The message and approval feeds (JOBS.md §6) through the app's screens against the stand-in:
 * items are seeded as the submit screens send them (Workflows.submit), and the approvers' acts
 * that later screens perform are made on the store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FeedsTest {
    /**
     * Package prefix of the app's activities; with a simple class name appended, it gives the
     * component name that started intents are compared against and that StandIn.intent launches.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Limit handed to StandIn.await and StandIn.nextStarted for loads and starts;
     * withdrawnItemOpensNothing passes a much smaller 300 where it expects nothing to start.
     */
    static final long WAIT = 5000;
    /**
     * Static so it outlives the per-test instances JUnit creates. setUp increments it after naming
     * the company, and bill() reads it afterwards, so every bill in one test carries the same
     * billId, for example "91" in the first test to run.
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
        // boss creates the company, and staff and other join it with the same member value 0, so
        // staff can submit and both others can be named as approvers or payers.
        company = store.createCompany(boss.id, "审批测试公司" + (n++));
        store.addMember(company.id, staff.id, 0);
        store.addMember(company.id, other.id, 0);
    }

    /** A bill submission as ApplyBaoxiaoActivity sends it (PostBill_): reason, amount, payer, its bills. */
    Workflows.Item bill(String reason, String amount, MzStore.User approver, MzStore.User payer) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", reason);
        data.put("totalAmt", amount);
        data.put("subsidy", "0");
        // A null payer is sent as an empty fukuanrenId, which is how the payer-less bills in
        // deleteFromFeed and the other tests are built.
        data.put("fukuanrenId", payer == null ? "" : payer.id);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("billId", "9" + n);
        b.put("billAmt", amount);
        // billList is a mutable list holding one bill whose amount equals totalAmt.
        data.put("billList", new ArrayList<>(Arrays.asList(b)));
        // Type "10" with a single approver, submitted as staff; the assertions below expect the
        // feed to label such items 报销申请.
        return flows.submit(company.id, staff.id, "10", Arrays.asList(approver.id), data);
    }

    /** The rows of a list, each as its visible texts joined, laid out at a phone's size. */
    static List<String> rows(RecyclerView list) {
        // The list is laid out first so its children exist; only attached children are read, so
        // rows below the laid-out height are not included.
        StandIn.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            StandIn.texts(list.getChildAt(i), t);
            // A row's texts are joined by spaces, which is why the tests match rows with
            // startsWith and contains rather than equality.
            rows.add(String.join(" ", t));
        }
        return rows;
    }

    /** The row whose texts contain the text. */
    static View row(RecyclerView list, String text) {
        List<String> rows = rows(list);
        // Index i in rows matches child i because both come from the same layout; the first
        // matching row wins.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return list.getChildAt(i);
        // The failure message lists every row, showing what was there instead.
        throw new AssertionError(text + " not in " + rows);
    }

    static void tap(View v) {
        // Zeroes the throttle's last click and swipe times so that back-to-back taps in one test
        // are not dropped as too quick.
        ClickThrottle2.lastClickTime = ClickThrottle2.lastSwipeTime = 0;
        v.performClick();
    }

    /** The user logs in; the home's message card opens the message feed (Main2ListVerticalActivity, position 0). */
    Activity feed(MzStore.User u) {
        StandIn.loginToMain(u, "abc12345");
        // Launched directly with position 0, not by tapping the home card.
        Activity a = StandIn.launch(StandIn.intent(A + "Main2ListVerticalActivity").putExtra("position", 0));
        RecyclerView list = a.findViewById(R.id.message_recycler);
        View empty = a.findViewById(R.id.no_message_group);
        // Counts as loaded on either a nonzero row count or the empty group being shown, so feeds
        // expected to be empty also pass; it fails only if neither happens within WAIT.
        assertTrue("feed not loaded", StandIn.await(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE, WAIT));
        return a;
    }

    /** The screen's picture once its opening animation is over. */
    static void shot(Activity a, String name) {
        // Advances the main looper by two seconds of fake time so that animations settle before
        // the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.picture(a.getWindow().getDecorView(), name);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.message_recycler);
    }

    /** The user logs in; the fragment is hosted as the main screen's 票据 tab hosts it. */
    <T extends Fragment> T tab(MzStore.User u, T f, int listId) {
        StandIn.loginToMain(u, "abc12345");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView list = f.getView().findViewById(listId);
        // Unlike feed, the await result is ignored: an empty tab returns after WAIT, and the
        // test's own count assertion decides the outcome.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, WAIT);
        return f;
    }

    @Test
    public void feedListsItemForItsApproverOnly() {
        // other is only the payer here, not an approver, so other's feed must stay empty.
        bill("差旅", "120.5", boss, other);
        Activity a = feed(boss);
        List<String> rows = rows(list(a));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("小李") && rows.get(0).contains("报销申请 - 待审批"));
        shot(a, "feed");

        assertEquals(0, list(feed(other)).getAdapter().getItemCount());
    }

    @Test
    public void deleteFromFeed() {
        bill("办公用品", "80", boss, null);
        Workflows.Item done = bill("差旅", "120.5", boss, null);
        // One item approved and one still pending give the two states that the delete button
        // treats differently.
        flows.approve(done, boss.id, "");
        Activity a = feed(boss);
        RecyclerView list = list(a);
        assertEquals(2, list.getAdapter().getItemCount());

        // Deleting the pending row is refused with a toast and leaves both rows in place.
        tap(row(list, "待审批").findViewById(R.id.message_delete));
        assertEquals("待审批，暂时不能删除", ShadowToast.getTextOfLatestToast());
        tap(row(list, "审批同意").findViewById(R.id.message_delete));
        assertEquals(1, list.getAdapter().getItemCount());

        // A fresh load still shows one row, so the delete reached the server and not only the
        // adapter.
        assertEquals(1, list(feed(boss)).getAdapter().getItemCount());
    }

    @Test
    public void systemNotices() {
        server.feeds.notice(company.id, "102", "新版本已发布");
        server.feeds.notice(company.id, "101", "建账完成！您可以开始记账！");
        // Company "0" is not this company, so its notice must not appear; only the two notices
        // sent to company.id are counted below.
        server.feeds.notice("0", "101", "别家公司的通知");
        Activity a = feed(staff);
        tap(row(list(a), "系统通知"));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "SystemMessageActivity", next.getComponent().getClassName());

        Activity sm = StandIn.launch(next);
        RecyclerView list = sm.findViewById(R.id.sm_recycler);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2, WAIT));
        shot(sm, "system-notices");
        List<String> rows = rows(list);
        // Row 0 is the second notice sent and row 1 the first.
        assertTrue(rows.toString(), rows.get(0).contains("建账完成") && rows.get(1).contains("新版本已发布"));
    }

    @Test
    public void operationHistory() {
        Workflows.Item mine = bill("差旅", "120.5", boss, null);
        // Only the approved item appears as an operation in boss's history; the pending one must
        // not, hence exactly one row.
        flows.approve(mine, boss.id, "");
        bill("办公用品", "80", boss, null);
        Activity a = feed(boss);
        tap(a.findViewById(R.id.message_record));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "MessageRecordActivity", next.getComponent().getClassName());

        Activity record = StandIn.launch(next);
        RecyclerView list = record.findViewById(R.id.record_recycler);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() > 0, WAIT));
        List<String> rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("小李") && rows.get(0).contains("报销申请 - 审批同意"));
        shot(record, "operation-history");

        tap(record.findViewById(R.id.record_search_type));
        // Pressing the popup's confirm without choosing anything leaves 报销申请 as the shown type.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tax_recycler_sure));
        assertEquals("报销申请", ((TextView) record.findViewById(R.id.record_search_type_t)).getText().toString());
    }

    @Test
    public void pendingApprovalTab() {
        Workflows.Item pending = bill("差旅", "120.5", boss, null);
        // Awaits other, not boss, so it must not appear in boss's tab.
        bill("办公用品", "80", other, null);
        // A type "50" item with empty data also awaits boss, yet the tab must show only one row.
        flows.submit(company.id, staff.id, "50", Arrays.asList(boss.id), new LinkedHashMap<>());
        ApprovalFragment f = tab(boss, new ApprovalFragment(), R.id.shenpi_recycler);
        RecyclerView list = f.getView().findViewById(R.id.shenpi_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        String row = rows(list).get(0);
        assertTrue(row, row.contains("小李-报销申请") && row.contains("报销金额:¥120.5"));
        shot(f.getActivity(), "pending-approval");

        tap(list.getChildAt(0).findViewById(R.id.shenpi_item_container));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "BaoXiaoActivity", next.getComponent().getClassName());
        // The started intent carries the tapped item's id under workflowId.
        assertEquals(pending.id, next.getStringExtra("workflowId"));
        Activity detail = StandIn.launch(next);
        List<String> texts = new ArrayList<>();
        assertTrue(StandIn.await(() -> {
            // Texts are cleared and gathered again on each poll until the amount appears once the
            // detail has loaded.
            texts.clear();
            StandIn.texts(detail.findViewById(R.id.baoxiao_money), texts);
            return texts.contains("¥120.5");
        }, WAIT));
        shot(detail, "pending-approval-detail");
    }

    @Test
    public void waitingForPaymentTab() {
        Workflows.Item first = bill("差旅", "120.5", boss, other);
        Workflows.Item second = bill("办公用品", "80", boss, other);
        // This third bill is never approved, so only two of the three bills that other pays are
        // listed.
        bill("未审批", "10", boss, other);
        flows.approve(first, boss.id, "");
        flows.approve(second, boss.id, "");
        FuKuanFragment f = tab(other, new FuKuanFragment(), R.id.fu_kuan_recycler);
        RecyclerView list = f.getView().findViewById(R.id.fu_kuan_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        shot(f.getActivity(), "waiting-for-payment");

        // The row is found by its amount rather than by position, since the tab's order is not
        // asserted.
        View firstRow = row(list, "¥120.5");
        tap(firstRow.findViewById(R.id.shenpi_item_container));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "BaoXiaoActivity", next.getComponent().getClassName());
        assertEquals(first.id, next.getStringExtra("workflowId"));

        // With no bank details set, this button answers with a dialog asking that they be
        // completed; confirming the dialog starts the company info screen.
        tap(f.getView().findViewById(R.id.fu_kuan_bank_post));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        StandIn.texts(dialog, texts);
        assertTrue(texts.toString(), texts.contains("请先完善银行信息"));
        tap(dialog.findViewById(R.id.tips_dialog_sure));
        assertEquals(A + "CompleteCompanyInfoActivity", StandIn.nextStarted(WAIT).getComponent().getClassName());
    }

    /** A later approver sees an item only once it reaches them; the submitter sees each state. */
    @Test
    public void approverChainWhoSeesWhatAndStates() {
        Map<String, Object> leave = new LinkedHashMap<>();
        leave.put("title", "事假");
        leave.put("text", "家中有事");
        Workflows.Item item = flows.submit(company.id, staff.id, "50", Arrays.asList(boss.id, other.id), leave);
        // other is the second approver, so the item is absent from other's feed until boss acts.
        assertEquals(0, list(feed(other)).getAdapter().getItemCount());

        flows.approve(item, boss.id, "");
        assertTrue(rows(list(feed(other))).get(0).contains("请假申请 - 待审批"));
        // boss's own row still reads 待审批 after boss has approved.
        assertTrue(rows(list(feed(boss))).get(0).contains("请假申请 - 待审批"));

        flows.reject(item, other.id, "人手不足");
        // After other rejects, the submitter's feed shows the item as 驳回.
        assertTrue(rows(list(feed(staff))).get(0).contains("请假申请 - 驳回"));
    }

    /** A withdrawn item only says so; a live one opens its detail screen. */
    @Test
    public void withdrawnItemOpensNothing() {
        Workflows.Item live = bill("差旅", "120.5", boss, null);
        Workflows.Item gone = bill("办公用品", "80", boss, null);
        flows.withdraw(gone, staff.id);
        Activity a = feed(boss);
        tap(row(list(a), "已撤销"));
        assertEquals("该信息已经撤回", ShadowToast.getTextOfLatestToast());
        // A short wait is enough to show that no screen was started.
        assertNull(StandIn.nextStarted(300));

        tap(row(list(a), "待审批"));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "ResultNoDiscussionActivity", next.getComponent().getClassName());
        // A pending row in the feed opens ResultNoDiscussionActivity, whereas the approval tab
        // opens BaoXiaoActivity for a bill.
        assertEquals(live.id, next.getStringExtra("workflowId"));
    }
}
