/*
 * Robolectric tests that drive the app's roster screens and check the text they show, the dialogs
 * and toasts they raise, and what ends up in the server returned by StandIn.server(). setUp gives
 * each test a fresh boss user, a company owned by that user, and a signed-in session. Tests seed
 * members and departments straight into the store through hire and department, then open a screen
 * with StandIn.launch or follow the next started intent. tap, rows and texts turn a view tree into
 * comparable strings, and shot lays out a window and saves a picture for each visual state. Both
 * click throttles are statics, so every tap clears them first.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.activity_.RosterActivity;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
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

import app.salary.RosterFragment;
import app.util.AccountDict;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import app.util.UserPrefs;
import stubs.server.MzServer;
import stubs.server.MzStore;

/** The roster and departments (JOBS.md §3), from the roster section screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RosterTest {
    /**
     * Package prefix joined to a simple class name, both to launch activities by name and to
     * compare the class of a started intent.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Upper bound in milliseconds for each StandIn.await poll before a check gives up.
     */
    static final long WAIT = 5000;
    MzServer server;
    MzStore store;
    Application app;
    MzStore.User boss;
    MzStore.Company c;

    @Before
    public void setUp() {
        // Tests read and seed data through store and server.roster directly rather than through
        // the app, so assertions can inspect what a request saved.
        server = StandIn.server();
        store = server.store();
        app = RuntimeEnvironment.getApplication();
        // rights the app keeps in statics for the process: a fresh start
        AccountDict.FLAG_U2 = AccountDict.FLAG_V2 = AccountDict.hasRosterRight = AccountDict.hasRosterViewRight = false;
        // The boss both owns the company created next and is the first user signed in, so the
        // roster always holds at least this one member.
        boss = StandIn.newUser("王经理", "abc12345");
        c = store.createCompany(boss.id, "花名册" + boss.phone);
        signIn(boss);
    }

    /**
     * Writes the four preference values that act as the session: user, enterprise, company name,
     * and a token the store issues for this user and company pair.
     */
    void signIn(MzStore.User u) {
        UserPrefs.setUserId(app, u.id);
        UserPrefs.setEnterpriseId(app, c.id);
        UserPrefs.setCompanyName(app, c.name);
        UserPrefs.setToken(app, store.issueToken(u.id, c.id).value);
    }

    /**
     * Adds a member with a fresh user, then fills the record fields the roster reads; jobTime
     * takes a LocalDate or a String because only its toString is stored, e.g. LocalDate 2024-05-01
     * becomes "2024-05-01".
     */
    MzStore.Member hire(String name, String post, Object jobTime) {
        MzStore.Member m = store.addMember(c.id, StandIn.newUser(name, "abc12345").id, 0);
        m.file.put("postName", post);
        m.file.put("jobTime", jobTime.toString());
        return m;
    }

    /**
     * Registers a department in the server's list for this company and moves each given member
     * into it by setting their departmentId.
     */
    Map<String, Object> department(String name, MzStore.Member... staff) {
        Map<String, Object> d = new LinkedHashMap<>();
        // The id is derived from the name, so calling this twice with one name gives the same id.
        d.put("departmentId", "d" + name.hashCode());
        d.put("departmentName", name);
        // Type 11 is shown on the department screen as 管理后勤服务类, as
        // departmentWithStaffIsKeptAndNamesAreUnique checks.
        d.put("departmentFuncitonType", 11);
        server.roster.departments(c.id).add(d);
        for (MzStore.Member m : staff) m.file.put("departmentId", d.get("departmentId"));
        return d;
    }

    /**
     * Midnight at the start of the day in the default time zone, in epoch millis, which is the
     * form the member's left field takes.
     */
    static long millis(LocalDate d) {
        return d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Both throttles remember the last click time; clearing them keeps quick test taps from being
     * dropped as double clicks. performClick returns false when no listener is set, so the
     * assertion also proves the view is clickable.
     */
    static void tap(View v) {
        DebouncedClickListener.lastClickTime = 0;
        ClickThrottle2.lastClickTime = 0;
        assertTrue(v.performClick());
        StandIn.await(() -> true, 0);
    }

    static String texts(View v) {
        List<String> t = new ArrayList<>();
        StandIn.texts(v, t);
        return String.join(" ", t);
    }

    /** Lays a window out afresh (rows() lays a list out alone; a dialog's window has no size here) and saves its picture. */
    static void shot(View root, String name) {
        forceLayout(root);
        // Falls back to 720 by 1280 px when the view has no size; at xhdpi that is 360 by 640 dp.
        // Height must exceed 1 to be kept, so a one-pixel-high window is also treated as unsized.
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 1 ? root.getHeight() : 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        StandIn.picture(root, name);
    }

    /**
     * Marks the whole subtree, depth first, so the measure in shot recomputes every child instead
     * of reusing cached sizes.
     */
    static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) forceLayout(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * Lays the list out first so its children exist, then reads one joined string per attached
     * child view, in on-screen order.
     */
    static List<String> rows(RecyclerView list) {
        StandIn.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** The roster section (the home card's Main2ListVerticalActivity, position 2), once it lists that many. */
    RosterFragment openRoster(int staff) {
        // Position 2 selects the roster tab of that activity; the roster fragment is taken as the
        // first fragment the activity holds.
        Activity a = StandIn.launch(StandIn.intent(A + "Main2ListVerticalActivity").putExtra("position", 2));
        RosterFragment f = (RosterFragment) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        // workers counts the boss too, so staff is the number of rows expected, not the number of
        // hires.
        assertTrue("roster not listed", StandIn.await(() -> f.workers.size() == staff, WAIT));
        return f;
    }

    /** Long-presses the roster and taps an item of the bottom menu. */
    static void menu(RosterFragment f, int item) {
        // The long press does not go through tap, so the throttle is cleared here by hand before
        // the press opens bottomDialog.
        ClickThrottle2.lastClickTime = 0;
        f.activityContent.performLongClick();
        shot(f.bottomDialog.getWindow().getDecorView(), "roster-menu");
        tap(f.bottomDialog.findViewById(item));
    }

    /** 邀请员工 → "请先设置公司部门名称" → 前往设置: the department screen. */
    static View departments(RosterFragment f) {
        // The invite item first shows setupDialog; confirming it opens setPositionPopup, whose
        // content view is the department editor returned here.
        menu(f, R.id.roster_invite);
        assertTrue(StandIn.await(() -> f.setupDialog != null && f.setupDialog.isShowing(), WAIT));
        assertTrue(texts(f.setupDialog.getWindow().getDecorView()).contains("请先设置公司部门名称"));
        shot(f.setupDialog.getWindow().getDecorView(), "department-prompt");
        tap(f.setupDialog.findViewById(R.id.sure_dialog_sure));
        return f.setPositionPopup.getContentView();
    }

    /**
     * function is a row index in the function picker, not the stored type: index 1 is saved as
     * type 10, shown as 市场销售运营类.
     */
    static void addDepartment(View pop, String name, int function) {
        ((TextView) pop.findViewById(R.id.pop_mp3_new_department_name_edit)).setText(name);
        tap(pop.findViewById(R.id.pop_tv_department));
        Dialog picker = ShadowDialog.getLatestDialog();
        shot(picker.getWindow().getDecorView(), "department-function");
        RecyclerView functions = picker.findViewById(R.id.tax_record_recycler);
        tap(functions.getChildAt(function).findViewById(R.id.tax_record_text));
        tap(pop.findViewById(R.id.pop_mp2_add));
    }

    @Test
    public void rosterListsStaffWithProbationDaysLeft() {
        // Probation runs three months from an entry ten days ago, so the days left are between
        // today and that end, e.g. about 80 days.
        LocalDate today = LocalDate.now(), entry = today.minusDays(10), end = entry.plusMonths(3);
        MzStore.Member li = hire("李四", "会计", entry);
        li.file.put("onTrialTermBegin", entry.toString());
        li.file.put("onTrialTermEnd", end.toString());
        // A member who left one second ago is still listed with 离职, while one who left at the
        // start of last month is dropped, leaving three rows: boss, the probation hire and the
        // recent leaver.
        hire("赵六", "出纳", "2020-01-01").left = System.currentTimeMillis() - 1000;
        hire("王五", "司机", "2020-01-01").left = millis(today.withDayOfMonth(1).minusMonths(1));
        RosterFragment f = openRoster(3);

        List<String> rows = rows(f.rosterRecycler);
        // The boss's row shows the admin label, the switch control and the phone number.
        assertEquals("王经理 管理员 切换管理员 " + boss.phone, rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("李四 会计 试用期还剩" + ChronoUnit.DAYS.between(today, end) + "天"));
        assertEquals("赵六 出纳 离职", rows.get(2));
        shot(f.getActivity().getWindow().getDecorView(), "roster");
    }

    @Test
    public void departmentsAddRenameDelete() {
        store.member(c.id, boss.id).file.put("oftenDetail", "人民路1号");
        RosterFragment f = openRoster(1);
        View pop = departments(f);
        List<Map<String, Object>> saved = server.roster.departments(c.id);

        addDepartment(pop, "销售部", 1);
        // Waits for both the server's saved list and the fragment's own department list to hold
        // the one new entry.
        assertTrue(StandIn.await(() -> saved.size() == 1 && f.departments.size() == 1, WAIT));
        assertEquals("添加部门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, saved.get(0).get("departmentFuncitonType"));
        RecyclerView list = pop.findViewById(R.id.set_position_recycler);
        assertEquals("销售部 市场销售运营类 删除", rows(list).get(0));
        shot(pop, "departments");

        // Tapping the row's name opens addDepartmentDialog, where the name and the function can be
        // edited.
        tap(list.getChildAt(0).findViewById(R.id.sp_item_3_position_c));
        View editor = f.addDepartmentDialog.getWindow().getDecorView();
        ((TextView) editor.findViewById(R.id.pop_mp2_modify_d_edit)).setText("市场部");
        // Opens the function choice inside the editor; tapping tv_cp then picks the option that is
        // saved as type 12.
        tap(editor.findViewById(R.id.pop_tv_department));
        tap(editor.findViewById(R.id.tv_cp));
        shot(editor, "department-rename");
        tap(editor.findViewById(R.id.pop_mp2_modify_pos_sure));
        assertTrue(StandIn.await(() -> "市场部".equals(saved.get(0).get("departmentName")), WAIT));
        // Waits for the change without asserting, so the assertion that follows reports the actual
        // type if the save never arrives.
        StandIn.await(() -> Integer.valueOf(12).equals(saved.get(0).get("departmentFuncitonType")), WAIT);
        assertEquals(12, saved.get(0).get("departmentFuncitonType"));
        assertTrue(StandIn.await(() -> rows(list).get(0).startsWith("市场部 "), WAIT));

        // With no staff in it, the department is removed from the server list and from the
        // fragment's list.
        tap(list.getChildAt(0).findViewById(R.id.sp_item_3_position_delete));
        assertTrue(StandIn.await(() -> saved.isEmpty() && f.departments.isEmpty(), WAIT));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void departmentWithStaffIsKeptAndNamesAreUnique() {
        store.member(c.id, boss.id).file.put("oftenDetail", "人民路1号");
        department("财务部", hire("李四", "会计", LocalDate.now()));
        RosterFragment f = openRoster(2);
        View pop = departments(f);
        RecyclerView list = pop.findViewById(R.id.set_position_recycler);
        assertTrue(StandIn.await(() -> rows(list).size() == 1, WAIT));

        // A second department with an existing name is refused with a toast.
        addDepartment(pop, "财务部", 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("添加部门重复"));
        // A department that still holds a member is not deleted: the toast asks to move staff out
        // first and the server list keeps its single entry.
        tap(list.getChildAt(0).findViewById(R.id.sp_item_3_position_delete));
        assertTrue(StandIn.await(() -> "请将部门下员工移出后\n再删除".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(1, server.roster.departments(c.id).size());
        assertEquals("财务部 管理后勤服务类 删除", rows(list).get(0));
    }

    /** 邀请员工 (work bench roster): the QR code, saved or shared as an image, names the company, not the admin's session token. */
    @Test
    public void inviteQrCodeCarriesNoSessionToken() {
        store.member(c.id, boss.id).file.put("oftenDetail", "人民路1号");
        // The expected QR content carries only user id, enterprise id and company name; since it
        // is compared whole, any added parameter such as a token fails the test.
        String link = "https://share.ledger.example/share?userId=" + boss.id + "&enterpriseId=" + c.id + "&company=" + c.name;
        Activity roster = StandIn.launch(StandIn.intent(A + "RosterActivity"));
        tap(roster.findViewById(R.id.roster_add_worker));
        tap(((RosterActivity) roster).popupContent.findViewById(R.id.pop_add_invite));
        Activity invite = StandIn.launch(StandIn.nextStarted(WAIT));
        assertEquals(link, StaffJoinLeaveTest.qr(invite.findViewById(R.id.invite_qrcode_img)));
    }

    @Test
    public void rosterRecordShowsWhoWasEmployedThatMonth() {
        // Two years back, so the monthly record can be queried for past months that differ from
        // today's staff.
        int year = LocalDate.now().getYear() - 2;
        store.member(c.id, boss.id).file.put("jobTime", "2020-01-01");
        hire("李四", "会计", year + "-01-10");
        // Joined in January and left on 15 June of that year, so this member appears in March,
        // appears with 离职 in June, and is absent from the current month.
        hire("王五", "司机", year + "-01-05").left = millis(LocalDate.of(year, 6, 15));
        hire("赵六", "出纳", LocalDate.now());
        RosterFragment f = openRoster(3);
        menu(f, R.id.roster_record);
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "RosterRecordActivity", next.getComponent().getClassName());
        Activity record = StandIn.launch(next);
        TextView total = record.findViewById(R.id.rr_total);
        RecyclerView list = record.findViewById(R.id.rr_recycler);
        // The current month counts three: boss, the January hire still employed, and the hire who
        // joined today.
        assertTrue(StandIn.await(() -> "合计:3人".equals(total.getText().toString()), WAIT));
        assertEquals("[王经理, 李四 会计, 赵六 出纳]", rows(list).toString());
        shot(record.getWindow().getDecorView(), "roster-record");

        pickMonth(record, year, 3);
        assertTrue(StandIn.await(() -> rows(list).toString().equals("[王经理, 李四 会计, 王五 司机]"), WAIT));
        assertEquals(year + "-03", ((TextView) record.findViewById(R.id.rr_date)).getText().toString());
        pickMonth(record, year, 6);
        assertTrue(StandIn.await(() -> rows(list).toString().equals("[王经理, 李四 会计, 王五 司机 离职]"), WAIT));
        // A month seven years earlier still, before these members' entry dates, is expected to
        // list nobody and raise the no-data toast.
        pickMonth(record, year - 7, 1);
        assertTrue(StandIn.await(() -> "合计:0人".equals(total.getText().toString()), WAIT));
        assertEquals("没有查询到数据", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The year wheel's index counts back from the current year, so index 0 is this year and index
     * 2 is two years ago; the month wheel is zero-based, so March is index 2.
     */
    static void pickMonth(Activity record, int year, int month) {
        tap(record.findViewById(R.id.rr_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        shot(picker.getWindow().getDecorView(), "roster-record-month");
        ((MyWheelView) picker.findViewById(R.id.mywheel_tax_year)).setSelectedItemIndex(LocalDate.now().getYear() - year);
        ((MyWheelView) picker.findViewById(R.id.mywheel_tax_month)).setSelectedItemIndex(month - 1);
        tap(picker.findViewById(R.id.mywheel_sure));
    }

    @Test
    public void myOwnRecord() {
        MzStore.Member me = hire("李四", "会计", "2021-03-01");
        department("财务部", me);
        me.file.put("school", "财经大学");
        // Signs in as the hired member, so the user info screen shows that member's own record.
        signIn(store.userById(me.userId));
        Activity info = StandIn.launch(StandIn.intent(A + "UserInfoActivity"));
        tap(info.findViewById(R.id.user_info_detail));
        Activity worker = StandIn.launch(StandIn.nextStarted(WAIT));
        String phone = store.userById(me.userId).phone;
        // The full record begins with name, phone, department and post, shows the school, and ends
        // with the entry date read from jobTime.
        assertTrue(StandIn.await(() -> texts(worker.getWindow().getDecorView())
                .startsWith("李四 修改 姓名 李四 手机号 " + phone + " 部门 财务部 岗位 会计"), WAIT));
        assertTrue(texts(worker.getWindow().getDecorView()).contains("毕业院校 财经大学"));
        assertTrue(texts(worker.getWindow().getDecorView()).endsWith("入职日期 2021-03-01"));
        StandIn.picture(worker.getWindow().getDecorView(), "worker");

        // the short record (nothing in the app opens it) reads the same file
        Activity simple = StandIn.launch(StandIn.intent(A + "WorkerSimpleInfoActivity")
                .putExtra("userId", me.userId).putExtra("enterpriseId", c.id));
        assertTrue(StandIn.await(() -> texts(simple.getWindow().getDecorView())
                .equals("员工信息 修改 姓名 李四 手机号 " + phone + " 部门 财务部 岗位 会计 学历 毕业院校 财经大学"), WAIT));
        StandIn.picture(simple.getWindow().getDecorView(), "worker-simple");
        tap(simple.findViewById(R.id.worker_simple_info_modify));
        Intent edit = StandIn.nextStarted(WAIT);
        assertEquals(A + "AddWorkerByHandActivity", edit.getComponent().getClassName());
        // The edit screen receives the member's record as a JSON string extra, checked here by its
        // post field.
        assertTrue(edit.getStringExtra("json").contains("\"postName\":\"会计\""));
    }

    @Test
    public void employeeSeesCurrentStaffWithoutPhonesOrMenu() {
        // The member is on probation and another member has already left.
        MzStore.Member me = hire("李四", "会计", LocalDate.now().minusDays(5));
        me.file.put("onTrialTermBegin", LocalDate.now().minusDays(5).toString());
        me.file.put("onTrialTermEnd", LocalDate.now().plusDays(30).toString());
        hire("赵六", "出纳", "2020-01-01").left = System.currentTimeMillis() - 1000;
        signIn(store.userById(me.userId));
        RosterFragment f = openRoster(2);

        List<String> rows = rows(f.rosterRecycler);
        // Seen by a plain member, the list hides the leaver and the rows carry no phone numbers,
        // unlike the boss's view.
        assertEquals("[王经理, 李四 会计]", rows.toString());
        f.activityContent.performLongClick();
        // bottomDialog stays null, so a long press by a plain member creates no menu at all.
        assertNull(f.bottomDialog);
    }

    /** A press on the list that a parent cancels (say, to page) before the long-press time opens no menu. */
    @Test
    public void cancelledPressOnTheListOpensNoMenu() {
        RosterFragment f = openRoster(1);
        ClickThrottle2.lastClickTime = 0;
        // A down at time t and a cancel 100 ms later; idling the main looper for two seconds then
        // runs any pending long-press callback, which must not open the menu.
        long t = SystemClock.uptimeMillis();
        f.rosterRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        f.rosterRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(f.bottomDialog);
    }

    /** Logs in, opens 工作台 and taps that entry: the screen it starts. */
    static Intent workBench(MzStore.User u, int entry) {
        // Tab index 2 is 工作台; the zero-wait await lets the selection settle before the entry is
        // tapped.
        MainActivity main = (MainActivity) StandIn.loginToMain(u, "abc12345");
        main.tabLayout.getTabAt(2).select();
        StandIn.await(() -> true, 0);
        tap(main.findViewById(entry));
        return StandIn.nextStarted(WAIT);
    }

    /** 工作台 → 花名册, once it lists that many. */
    static RosterActivity workBenchRoster(MzStore.User u, int staff) {
        // Waits on items, the activity's own list, because this roster is RosterActivity and not
        // the fragment used above.
        RosterActivity roster = StandIn.launch(workBench(u, R.id.work_bench_roster));
        assertTrue("roster not listed", StandIn.await(() -> roster.items.size() == staff, WAIT));
        return roster;
    }

    @Test
    public void rosterFromWorkBench() {
        String phone = store.userById(hire("李四", "会计", "2021-03-01").userId).phone;
        RosterActivity roster = workBenchRoster(boss, 2);
        // From the work bench, the boss sees the other member's phone number on that member's row.
        assertEquals(List.of("王经理 管理员 切换管理员 " + boss.phone, "李四 会计 " + phone), rows(roster.recyclerView));
        tap(roster.findViewById(R.id.roster_add_worker));
        View pop = roster.popupContent;
        assertEquals("邀请员工 手动添加 取消", texts(pop));
        StandIn.picture(roster.getWindow().getDecorView(), "roster-workbench");
        tap(pop.findViewById(R.id.pop_add_invite));
        assertEquals(A + "InviteWorkerActivity", StandIn.nextStarted(WAIT).getComponent().getClassName());
        // The first row is the boss's; its control starts a screen with position extra 2.
        tap(roster.recyclerView.getChildAt(0).findViewById(R.id.tv_reject));
        assertEquals(2, StandIn.nextStarted(WAIT).getIntExtra("position", -1));
        // The back button finishes the activity rather than starting another screen.
        tap(roster.findViewById(R.id.roster_back));
        assertTrue(roster.isFinishing());
    }
}
