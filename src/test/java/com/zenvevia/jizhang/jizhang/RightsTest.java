/*
 * Drives the roster screens under Robolectric against an in-process MzServer, to check who may
 * grant module rights and hand over the administrator role, and what a member sees after a fresh
 * login. setUp builds a company with its boss and one hired member, then signs the boss in by
 * writing user, company and token into UserPrefs. newProcess() clears the EventBus default
 * instance and the AccountDict statics; it runs before and after each test and before each
 * relogin, since the app keeps rights in those statics. Once the UI reports success, the tests
 * read the resulting member and company records from MzStore directly.
 */
package com.zenvevia.jizhang.jizhang;

import static com.zenvevia.jizhang.jizhang.RosterTest.rows;
import static com.zenvevia.jizhang.jizhang.RosterTest.shot;
import static com.zenvevia.jizhang.jizhang.RosterTest.tap;
import static com.zenvevia.jizhang.jizhang.RosterTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.AddEmployeeActivity;
import com.zenvevia.jizhang.jizhang.activity_.AllocatePermissionActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.RosterActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.salary.RosterFragment;
import app.util.AccountDict;
import app.util.UserPrefs;
import stubs.server.MzServer;
import stubs.server.MzStore;

/** Module rights and the administrator role (JOBS.md §3), from the roster section, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RightsTest {
    /**
     * Upper bound in milliseconds for each await and nextStarted wait here.
     */
    static final long WAIT = 5000;
    MzServer server;
    MzStore store;
    Application app;
    MzStore.User boss;
    MzStore.Company c;
    MzStore.Member li;

    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        app = RuntimeEnvironment.getApplication();
        // Clears shared state before any user exists, so nothing an earlier test class left behind
        // applies.
        newProcess();
        boss = StandIn.newUser("王经理", "abc12345");
        c = store.createCompany(boss.id, "权限" + boss.phone);
        li = hire("李四", "会计");
        signIn(boss);
    }

    /** Later test classes start as a new process too. */
    @After
    public void tearDown() {
        newProcess();
    }

    /** The rights the app keeps in statics start unset in a new process, and its event bus holds no screens of earlier tests. */
    static void newProcess() {
        try {
            // EventBus.getDefault() builds a new bus when its static defaultInstance is null, so
            // nulling it by reflection drops every subscriber registered by earlier screens.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Every rights flag starts false, as in a new process; the tests then check that opening
        // the roster sets the right ones again.
        AccountDict.FLAG_U2 = AccountDict.FLAG_V2 = AccountDict.FLAG_W2 = AccountDict.FLAG_X2 = AccountDict.FLAG_Y2 = AccountDict.FLAG_Z2 = false;
        AccountDict.hasRosterRight = AccountDict.hasRosterViewRight = AccountDict.hasSalaryRight = AccountDict.managerMode = false;
    }

    MzStore.Member hire(String name, String post) {
        // Each hire is a new user with its own login, plus an employee file whose post shows in
        // the roster rows.
        MzStore.Member m = store.addMember(c.id, StandIn.newUser(name, "abc12345").id, 0);
        m.file.put("postName", post);
        m.file.put("jobTime", "2021-03-01");
        return m;
    }

    void signIn(MzStore.User u) {
        // Writes id, company and a freshly issued token straight into UserPrefs, so screens
        // launched next act as this user without the login screen.
        UserPrefs.setUserId(app, u.id);
        UserPrefs.setEnterpriseId(app, c.id);
        UserPrefs.setToken(app, store.issueToken(u.id, c.id).value);
    }

    /** The roster section (the roster card's screen), once it lists that many. */
    static ActivityController<Main2ListVerticalActivity> roster(Intent intent, int staff) {
        // setup() brings the activity to resumed; the wait then polls until the first fragment's
        // workers list holds exactly staff entries.
        ActivityController<Main2ListVerticalActivity> a = Robolectric.buildActivity(Main2ListVerticalActivity.class, intent).setup();
        assertTrue("roster not listed", StandIn.await(() -> fragment(a).workers.size() == staff, WAIT));
        return a;
    }

    static RosterFragment fragment(ActivityController<Main2ListVerticalActivity> a) {
        // Casts the first fragment to RosterFragment, which holds for the section opened with
        // position extra 2.
        return (RosterFragment) a.get().getSupportFragmentManager().getFragments().get(0);
    }

    RosterFragment roster(int staff) {
        // Position extra 2 opens the roster section directly instead of through the home card.
        return fragment(roster(StandIn.intent(RosterTest.A + "Main2ListVerticalActivity").putExtra("position", 2), staff));
    }

    /** Taps a roster row (its employee file opens), then the file's 权限 row: the permission dialog. */
    static View permissions(RosterFragment f, int row) {
        // The rows are read first so the list has child views to tap.
        rows(f.rosterRecycler);
        tap(f.rosterRecycler.getChildAt(row));
        Intent next = StandIn.nextStarted(WAIT);
        // The row must open RosterEmployeesActivity, launched here and read as an
        // AddEmployeeActivity for its permissionDialog field.
        assertEquals(RosterTest.A + "RosterEmployeesActivity", next.getComponent().getClassName());
        AddEmployeeActivity file = StandIn.launch(next);
        tap(file.findViewById(R.id.tv_employee_authority));
        return file.permissionDialog.getWindow().getDecorView();
    }

    @Test
    public void grantedTaxRightOpensTaxCardAtNextLogin() {
        RosterFragment f = roster(2);
        View dialog = permissions(f, 1);
        shot(dialog, "permission-dialog");
        // Every label of the dialog in order, so a missing or reordered right fails here.
        assertEquals("分配权限 全部权限 审核 开票 花名册 工资 社保 考勤 付款 财税 确定", texts(dialog));
        tap(dialog.findViewById(R.id.a_permission_item_10));
        tap(dialog.findViewById(R.id.a_permission_sure));
        // Ticking item 10 and confirming must leave the member with the single authority 100110.
        assertTrue(StandIn.await(() -> li.authorities.equals(List.of("100110")), WAIT));
        assertTrue(StandIn.await(() -> "权限分配成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the roster reloads half a second later
        String phone = store.userById(li.userId).phone;
        // The reloaded row ends with the granted right's name after post and phone.
        assertTrue(StandIn.await(() -> rows(f.rosterRecycler).get(1).equals("李四 会计 " + phone + " 财税"), WAIT));

        // Simulates the member's next app start: statics cleared, then a real login.
        newProcess();
        Activity main = StandIn.loginToMain(store.userById(li.userId), "abc12345");
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        // Five home cards until the roster has read the member's rights; the tax card comes only
        // after.
        assertEquals(5, cards.getAdapter().getItemCount());
        shot(main.getWindow().getDecorView(), "home-before-rights");
        cards.scrollToPosition(3);
        StandIn.await(() -> true, 0);
        main.findViewById(R.id.main_roster_mask).performClick();
        // Opening the roster card's section sets FLAG_Y2; destroying it returns to the same main
        // screen, whose cards grow to six with the tax card last.
        ActivityController<Main2ListVerticalActivity> section = roster(StandIn.nextStarted(WAIT), 2);
        assertTrue(AccountDict.FLAG_Y2);
        section.pause().stop().destroy();
        RecyclerView home = main.findViewById(R.id.fragment_2_linear_recycler_card);
        assertTrue(StandIn.await(() -> home.getAdapter().getItemCount() == 6, WAIT));
        home.scrollToPosition(5);
        assertTrue(StandIn.await(() -> rows(home).get(home.getChildCount() - 1).contains("纳税总额"), WAIT));
        StandIn.picture(home, "home-tax-right");
    }

    @Test
    public void grantFromWorkBenchRoster() {
        RosterActivity roster = RosterTest.workBenchRoster(boss, 2);
        rows(roster.recyclerView);
        tap(roster.recyclerView.getChildAt(1));
        AllocatePermissionActivity a = StandIn.launch(StandIn.nextStarted(WAIT));
        // Checking the 100105 box and confirming first shows a dialog naming the member, then
        // stores exactly that authority.
        a.findViewById(R.id.a_permission_check_100105).performClick();
        shot(a.getWindow().getDecorView(), "allocate-permission");
        tap(a.findViewById(R.id.a_permission_sure));
        assertEquals("把权限分配给李四", ((TextView) a.confirmDialog.findViewById(R.id.sure_dialog_content)).getText().toString());
        tap(a.confirmDialog.findViewById(R.id.sure_dialog_sure));
        assertTrue(StandIn.await(() -> li.authorities.equals(List.of("100105")), WAIT));
        assertTrue(StandIn.await(() -> "权限分配成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));

        newProcess();
        StandIn.loginToMain(store.userById(li.userId), "abc12345");
        roster(StandIn.intent(RosterTest.A + "Main2ListVerticalActivity").putExtra("position", 2), 2);
        // After a fresh login, the roster load sets hasSalaryRight from the 100105 grant.
        assertTrue(AccountDict.hasSalaryRight);
    }

    @Test
    public void handingOverAdminMovesTheControls() {
        RosterFragment f = roster(2);
        // The admin's row carries the 切换管理员 control, tv_reject, which opens a popup listing the
        // other staff.
        assertTrue(rows(f.rosterRecycler).get(0).startsWith("王经理 管理员 切换管理员"));
        tap(f.rosterRecycler.getChildAt(0).findViewById(R.id.tv_reject));
        assertTrue(StandIn.await(() -> f.switchManagerPopup != null && f.switchManagerPopup.isShowing(), WAIT));
        assertEquals("[李四 会计]", rows(f.switchManagerRecycler).toString());
        shot(f.switchManagerLayout, "switch-manager");
        tap(f.switchManagerRecycler.getChildAt(0));
        assertEquals("切换管理员给 李四", ((TextView) f.tipDialog.findViewById(R.id.sure_dialog_content)).getText().toString());
        shot(f.tipDialog.getWindow().getDecorView(), "switch-manager-confirm");
        tap(f.tipDialog.findViewById(R.id.sure_dialog_i_know));
        // The handover flips isAdmin on both members and moves the company's adminId, after which
        // the roster lists the new admin first.
        assertTrue(StandIn.await(() -> li.isAdmin == 1, WAIT));
        assertEquals(0, store.member(c.id, boss.id).isAdmin);
        assertEquals(li.userId, c.adminId);
        assertTrue(StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(StandIn.await(() -> rows(f.rosterRecycler).toString().equals("[李四 会计, 王经理]"), WAIT));
        shot(f.getActivity().getWindow().getDecorView(), "roster-after-handover");

        newProcess();
        Activity main = StandIn.loginToMain(store.userById(li.userId), "abc12345");
        // The new admin sees six home cards at next login, and the roster shows them as admin with
        // the switch control.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.fragment_2_linear_recycler_card)).getAdapter().getItemCount());
        assertEquals("李四 管理员 切换管理员 会计 " + store.userById(li.userId).phone, rows(roster(2).rosterRecycler).get(0));
    }

    @Test
    public void onlyTheAdminGrantsRights() {
        li.authorities.add("100104"); // 花名册: keeps the roster, hands out no rights
        MzStore.Member wang = hire("王五", "出纳");
        // Signs in as the member holding only the roster right and tries to grant the tax right to
        // the third row.
        signIn(store.userById(li.userId));
        View dialog = permissions(roster(3), 2);
        tap(dialog.findViewById(R.id.a_permission_item_10));
        tap(dialog.findViewById(R.id.a_permission_sure));
        // The server refuses the grant: the generic error toast shows and the target's rights stay
        // empty.
        assertTrue(StandIn.await(() -> "服务器开小差，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(wang.authorities.isEmpty());
    }

    @Test
    public void adminGoesOnlyToStaffStillEmployed() {
        // A member who left a second ago counts among the roster's three but is not offered as the
        // new admin.
        hire("赵六", "出纳").left = System.currentTimeMillis() - 1000;
        RosterFragment f = roster(3);
        tap(f.rosterRecycler.getChildAt(0).findViewById(R.id.tv_reject));
        assertTrue(StandIn.await(() -> f.switchManagerPopup != null && f.switchManagerPopup.isShowing(), WAIT));
        assertEquals("[李四 会计]", rows(f.switchManagerRecycler).toString());
        li.left = System.currentTimeMillis(); // 李四 leaves while the list is open
        tap(f.switchManagerRecycler.getChildAt(0));
        tap(f.tipDialog.findViewById(R.id.sure_dialog_i_know));
        // The confirm fails with the has-left toast, and the boss stays admin in both the member
        // record and the company.
        assertTrue(StandIn.await(() -> "该员工已离职".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(1, store.member(c.id, boss.id).isAdmin);
        assertEquals(boss.id, c.adminId);
    }
}
