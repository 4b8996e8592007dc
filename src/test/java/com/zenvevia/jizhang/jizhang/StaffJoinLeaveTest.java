/*
 * Drives the staff joining and leaving screens in Robolectric against an in-process server. Tests
 * seed the server's store, tap through the real activities and popups, then check both what the
 * screens show and what the store holds afterwards. Each test gets a new server, boss user and
 * company from setUp, and the shared static flags are reset there. A test reaches the roster
 * either through the login and home card in roster(), or by writing the session into preferences
 * with signIn() and launching a screen directly. The helpers fill, open, leave and deleteFirstTwo
 * drive flows used by several tests, qr reads a shown QR code back to text, and Gallery receives
 * pictures that the share flow writes.
 */
package com.zenvevia.jizhang.jizhang;

import static com.zenvevia.jizhang.jizhang.RosterTest.shot;
import static com.zenvevia.jizhang.jizhang.RosterTest.tap;
import static com.zenvevia.jizhang.jizhang.RosterTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.util.LinkedHashMap;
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
import stubs.server.MzServer;
import stubs.server.MzStore;

/** People joining and leaving (JOBS.md §3): invite, add by hand, join requests, an employee's file, departures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StaffJoinLeaveTest {
    /**
     * Package prefix of the app's activities, used to build launch intents and to compare the
     * class names of started intents.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Milliseconds that every wait in this class allows before giving up.
     */
    static final long WAIT = 5000;
    MzServer server;
    MzStore store;
    Application context;
    MzStore.User boss;
    MzStore.Company c;

    /**
     * Runs before each test, so no test sees another's store, user, company or flag values.
     */
    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        context = RuntimeEnvironment.getApplication();
        // These are static fields, so values set by an earlier test in the same JVM would
        // otherwise carry over into this one.
        AccountDict.FLAG_U2 = AccountDict.FLAG_V2 = AccountDict.hasRosterRight = AccountDict.hasRosterViewRight = false;
        boss = StandIn.newUser("王经理", "abc12345");
        // The boss's phone goes into the company name, so companies whose bosses have different
        // phones get different names.
        c = store.createCompany(boss.id, "人事" + boss.phone);
    }

    /** MainActivity → home roster card → the roster, once it lists that many rows. */
    RosterFragment roster(int rows) {
        Activity main = StandIn.loginToMain(boss, "abc12345");
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        // Brings the roster card into view; idling the main looper lets the scroll and layout run
        // before the mask is tapped.
        cards.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.main_roster_mask));
        Activity a = StandIn.launch(StandIn.nextStarted(WAIT));
        // Takes the activity's first fragment to be the roster; the cast fails if it is not.
        RosterFragment f = (RosterFragment) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        // The count includes the boss's own row: 1 with no one else, 2 after one hire or one join
        // request.
        assertTrue("roster not listed", StandIn.await(() -> f.workers.size() == rows, WAIT));
        return f;
    }

    @Test
    public void inviteShowsQrCodeToSaveAndShare() {
        // With an address detail already in the boss's file the invite goes straight to the QR
        // popup, while the next test, which leaves it out, gets the admin-info dialog first.
        store.member(c.id, boss.id).file.put("oftenDetail", "人民路1号");
        RosterFragment f = roster(1);
        RosterTest.menu(f, R.id.roster_invite);
        assertTrue(StandIn.await(() -> f.inviteQrPopup != null, WAIT));
        View pop = f.inviteQrPopup.getContentView();
        // Lays the popup content out so it has a size before the screenshot and the QR read.
        StandIn.layout(pop);
        shot(pop, "invite-qrcode");
        assertEquals(c.name, ((TextView) pop.findViewById(R.id.invite_qrcode_company_name)).getText().toString());
        // Reads the QR code back to text; the link must carry the boss's user id, the company id
        // and the company name exactly as stored.
        String link = qr(pop.findViewById(R.id.invite_qrcode_img));
        assertEquals("https://share.ledger.example/share?userId=" + boss.id + "&enterpriseId=" + c.id + "&company=" + c.name, link);

        // Grants storage permissions first so the save tap writes the picture instead of asking
        // for them.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(pop.findViewById(R.id.invite_qrcode_save));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The path saved last is read from a static field, and a non-empty file there shows the
        // bitmap was written.
        java.io.File saved = new java.io.File(app.graphics.util.BitmapUtils.savedUri.getPath());
        assertTrue(saved.length() > 0);
        // Registers Gallery under MediaStore's authority, so the share step's picture goes into
        // target/gallery.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");
        tap(pop.findViewById(R.id.invite_qrcode_shared));
        // The share tap starts a chooser whose wrapped ACTION_SEND carries the picture as its
        // stream; the picture's last path segment names the file Gallery wrote.
        Intent chooser = StandIn.nextStarted(WAIT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new java.io.File("target/gallery", picture.getLastPathSegment()).length() > 0);
    }

    @Test
    public void inviteAsksForTheAdminsOwnInfoFirst() {
        // A department exists but the boss's file has no address detail, so the invite first asks
        // the admin to complete their own info.
        department("总经办");
        RosterFragment f = roster(1);
        RosterTest.menu(f, R.id.roster_invite);
        assertTrue(StandIn.await(() -> f.perfectInfoDialog != null && f.perfectInfoDialog.isShowing(), WAIT));
        View ask = f.perfectInfoDialog.getWindow().getDecorView();
        assertTrue(texts(ask), texts(ask).startsWith("请完善管理员信息"));
        tap(ask.findViewById(R.id.sure_dialog_sure));
        Activity form = StandIn.launch(StandIn.nextStarted(WAIT));
        // The form opens with the boss's name and phone filled in; the phone field cannot take
        // focus, so it cannot be changed here.
        assertTrue(StandIn.await(() -> texts(form.getWindow().getDecorView()).startsWith("管理员个人信息 真实姓名 王经理 手机号 " + boss.phone), WAIT));
        assertTrue(!form.findViewById(R.id.add_byhand_phone).isFocusable());
        // fill writes the address detail that the store is checked for below, and keeps the boss's
        // own phone, which must stay unchanged.
        fill(form, "王经理", boss.phone, "总经理");
        shot(form.getWindow().getDecorView(), "admin-info");
        tap(form.findViewById(R.id.tv_sure));
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        assertEquals("长安街1号", store.member(c.id, boss.id).file.get("oftenDetail"));
        assertEquals(boss.phone, store.userById(boss.id).phone);

        // With the admin's info now complete, the same menu item opens the QR popup.
        RosterTest.menu(f, R.id.roster_invite);
        assertTrue(StandIn.await(() -> f.inviteQrPopup != null, WAIT));
    }

    @Test
    public void inviteFromTheWorkBenchRoster() {
        // Writes the session into preferences rather than logging in through the screens.
        signIn();
        // The invite screen shows the company name from preferences, twice in the expected text
        // below.
        app.util.UserPrefs.setCompanyName(context, c.name);
        Activity roster = StandIn.launch(StandIn.intent(A + "RosterActivity"));
        tap(roster.findViewById(R.id.roster_add_worker));
        // popupContent is the add-worker popup the tap opened; it stays usable for both taps
        // below.
        View pop = ((com.zenvevia.jizhang.jizhang.activity_.RosterActivity) roster).popupContent;
        tap(pop.findViewById(R.id.pop_add_hand));
        // Only the class of the started intent is checked here; that screen is not launched.
        assertEquals(A + "AddWorkerByHandActivity", StandIn.nextStarted(WAIT).getComponent().getClassName());
        tap(pop.findViewById(R.id.pop_add_invite));
        Activity invite = StandIn.launch(StandIn.nextStarted(WAIT));
        shot(invite.getWindow().getDecorView(), "invite-activity");
        assertEquals("邀请员工 " + c.name + " " + c.name + " 保存图片 分享", texts(invite.getWindow().getDecorView()));
        // Bounding the id with '&' on both sides makes the match exact: an id that merely starts
        // with c.id would fail.
        assertTrue(qr(invite.findViewById(R.id.invite_qrcode_img)).contains("&enterpriseId=" + c.id + "&"));
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(invite.findViewById(R.id.invite_qrcode_save));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds a department row to the server's list for this company and returns it; keys keep
     * insertion order.
     */
    Map<String, Object> department(String name) {
        Map<String, Object> d = new LinkedHashMap<>();
        // The id comes from the name's hashCode, so calling this twice with one name adds two rows
        // sharing one id.
        d.put("departmentId", "d" + name.hashCode());
        d.put("departmentName", name);
        d.put("departmentFuncitonType", 11);
        server.roster.departments(c.id).add(d);
        return d;
    }

    /** Fills the employee form: name, phone, post, the first department, Beijing's first district, the address. */
    static void fill(Activity form, String name, String phone, String post) {
        ((TextView) form.findViewById(R.id.add_byhand_name)).setText(name);
        ((TextView) form.findViewById(R.id.add_byhand_phone)).setText(phone);
        ((TextView) form.findViewById(R.id.add_byhand_position_name)).setText(post);
        // Opens the department popup, waits for its rows, and picks the first row's select
        // control.
        tap(form.findViewById(R.id.add_byhand_department));
        // The form is cast to AddEmployeeActivity, so any screen passed here has to be one.
        View deps = ((com.zenvevia.jizhang.jizhang.activity_.AddEmployeeActivity) form).departmentPopup.getContentView();
        RecyclerView list = deps.findViewById(R.id.set_position_recycler);
        assertTrue(StandIn.await(() -> RosterTest.rows(list).size() > 0, WAIT));
        shot(deps, "employee-department");
        tap(list.getChildAt(0).findViewById(R.id.sp_item_3_position_c));
        // Waits for the area list before opening the address dialog; the result is not asserted,
        // so a timeout lets fill go on.
        StandIn.await(() -> !((com.zenvevia.jizhang.jizhang.activity_.AddEmployeeActivity) form).areaList.isEmpty(), WAIT);
        tap(form.findViewById(R.id.add_byhand_often_huji));
        // The address picker is taken as the dialog shown last.
        Dialog address = ShadowDialog.getLatestDialog();
        android.widget.GridView hot = address.findViewById(R.id.gv_popular_cities_list);
        shot(address.getWindow().getDecorView(), "employee-address");
        // Tapping the first popular city fills the area list, whose first entry is tapped next;
        // addEmployeeByHand shows the resulting province, city and district.
        tap(hot.getChildAt(0));
        RecyclerView areas = address.findViewById(R.id.rv_city_list);
        shot(address.getWindow().getDecorView(), "employee-address-area");
        tap(areas.getChildAt(0));
        ((TextView) form.findViewById(R.id.add_byhand_often_huji_detail)).setText("长安街1号");
    }

    @Test
    public void addEmployeeByHand() {
        store.member(c.id, boss.id).file.put("oftenDetail", "人民路1号");
        Map<String, Object> finance = department("财务部");
        RosterFragment f = roster(1);
        // The add-worker item opens RosterEmployeesActivity, which fill then casts to
        // AddEmployeeActivity.
        RosterTest.menu(f, R.id.roster_add_worker_btn);
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "RosterEmployeesActivity", next.getComponent().getClassName());
        Activity form = StandIn.launch(next);
        String phone = StandIn.newPhone();
        fill(form, "李四", phone, "会计");
        shot(form.getWindow().getDecorView(), "employee-add");
        assertEquals("添加员工 真实姓名 李四 手机号 " + phone + " 岗位名称 会计 所属部门 财务部 经常居住地 北京市-北京市-东城区 详细地址 长安街1号 确 定",
                texts(form.getWindow().getDecorView()));
        tap(form.findViewById(R.id.tv_sure));
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        // The server created a user for the new phone, found here by that phone; its member file
        // holds the post, the department id and the district.
        MzStore.Member m = store.member(c.id, store.usersByPhone.get(phone).id);
        assertEquals("会计", m.file.get("postName"));
        assertEquals(finance.get("departmentId"), m.file.get("departmentId"));
        assertEquals("东城区", m.file.get("oftenArea"));

        // the phone now has a user without a password: it logs in by SMS code into the company
        Activity login = StandIn.launch(StandIn.intent(A + "LoginActivity"));
        ((TextView) login.findViewById(R.id.login_by_sms_phone)).setText(phone);
        ((android.widget.CheckBox) login.findViewById(R.id.loginac_aggreement_check)).setChecked(true);
        // Asks the server for an SMS code, then polls until the server has recorded one for this
        // phone.
        tap(login.findViewById(R.id.login_by_sms_code_time));
        assertTrue(StandIn.await(() -> server.lastSmsCode(phone) != null, WAIT));
        ((TextView) login.findViewById(R.id.login_by_sms_code_edit1)).setText(server.lastSmsCode(phone));
        // Typing the code alone starts MainActivity for the company; no further tap is needed.
        Intent main = StandIn.nextStarted(WAIT);
        assertEquals(A + "MainActivity", main.getComponent().getClassName());
        assertEquals(c.name, main.getStringExtra("companyName"));
    }

    @Test
    public void phoneOfAnEmployeeIsNotAddedTwice() {
        store.member(c.id, boss.id).file.put("oftenDetail", "人民路1号");
        department("财务部");
        MzStore.User li = StandIn.newUser("李四", "abc12345");
        // The employee is already a member, so adding the same phone again must be refused.
        store.addMember(c.id, li.id, 0);
        signIn();
        Activity form = StandIn.launch(StandIn.intent(A + "RosterEmployeesActivity"));
        fill(form, "李四", li.phone, "出纳");
        tap(form.findViewById(R.id.tv_sure));
        assertTrue(StandIn.await(() -> "该手机号已是公司员工".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // Still two staff, the boss and the existing employee: the refused add created nothing.
        assertEquals(2, server.roster.staff(c).size());
    }

    /** Two departments deleted one right after the other, on the roster and on the employee form: each answer takes its own row. */
    @Test
    public void twoDepartmentsDeletedQuickly() throws InterruptedException {
        store.member(c.id, boss.id).file.put("oftenDetail", "人民路1号");
        department("财务部");
        signIn();
        // Position 2 of this activity hosts the roster fragment.
        Activity a = StandIn.launch(StandIn.intent(A + "Main2ListVerticalActivity").putExtra("position", 2));
        RosterFragment f = (RosterFragment) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        assertTrue(StandIn.await(() -> f.workers.size() == 1, WAIT));
        View pop = RosterTest.departments(f);
        RosterTest.addDepartment(pop, "人事部", 0);
        // Waits for the second department to be listed before adding a third, so the two adds
        // reach the server in order.
        assertTrue(StandIn.await(() -> f.departments.size() == 2, WAIT));
        RosterTest.addDepartment(pop, "行政部", 0);
        deleteFirstTwo(pop.findViewById(R.id.set_position_recycler));

        // The server now holds one department; these two adds bring it back to three for the
        // employee form.
        department("财务部");
        department("人事部");
        Activity form = StandIn.launch(StandIn.intent(A + "RosterEmployeesActivity"));
        ((TextView) form.findViewById(R.id.add_byhand_position_name)).setText("会计");
        tap(form.findViewById(R.id.add_byhand_department));
        deleteFirstTwo(((com.zenvevia.jizhang.jizhang.activity_.AddEmployeeActivity) form).departmentPopup.getContentView().findViewById(R.id.set_position_recycler));
    }

    /** Deletes the first two of the three departments listed, the second tapped once the first's answer is in but not yet shown: the third is left. */
    void deleteFirstTwo(RecyclerView list) throws InterruptedException {
        // Both callers reach this with three departments; the third row's text is kept to compare
        // at the end.
        assertTrue(StandIn.await(() -> RosterTest.rows(list).size() == 3, WAIT));
        String third = RosterTest.rows(list).get(2);
        list.getChildAt(0).findViewById(R.id.sp_item_3_position_delete).performClick();
        // Polls the server until the first delete has taken effect or WAIT passes, without running
        // the main looper.
        for (long end = System.currentTimeMillis() + WAIT; server.roster.departments(c.id).size() == 3 && System.currentTimeMillis() < end; ) Thread.sleep(20);
        Thread.sleep(500);
        // Child 1 is still the second department, because the first's removal has not yet reached
        // the list.
        list.getChildAt(1).findViewById(R.id.sp_item_3_position_delete).performClick();
        assertTrue(StandIn.await(() -> server.roster.departments(c.id).size() == 1, WAIT));
        // The result of this wait is ignored; the assertion below gives the failure message if the
        // list did not settle.
        StandIn.await(() -> RosterTest.rows(list).equals(java.util.Arrays.asList(third)), WAIT);
        assertEquals(java.util.Arrays.asList(third), RosterTest.rows(list));
    }

    /**
     * Same session values the login would store, with a token the store issues for the boss in
     * this company.
     */
    void signIn() {
        app.util.UserPrefs.setUserId(context, boss.id);
        app.util.UserPrefs.setEnterpriseId(context, c.id);
        app.util.UserPrefs.setToken(context, store.issueToken(boss.id, c.id).value);
    }

    /** The roster row at that index, tapped: the screen it starts. */
    static Activity open(RosterFragment f, int row) {
        // The rows' text is read before the tap and then dropped.
        RosterTest.rows(f.rosterRecycler);
        tap(f.rosterRecycler.getChildAt(row));
        Intent next = StandIn.nextStarted(WAIT);
        // Every roster row tapped in these tests opens this screen, both join requests and hired
        // employees.
        assertEquals(A + "RosterEmployeesActivity", next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    @Test
    public void agreeJoinRequest() {
        MzStore.User zhao = StandIn.newUser("赵六", "abc12345");
        store.applyJoin(zhao.id, c.id);
        RosterFragment f = roster(2);
        // The applicant's row comes after the boss's and ends with the agree marker.
        assertEquals("赵六 " + zhao.phone + " [同意加入]", RosterTest.rows(f.rosterRecycler).get(1));
        Activity form = open(f, 1);
        assertTrue(StandIn.await(() -> texts(form.getWindow().getDecorView()).contains("手机号 " + zhao.phone), WAIT));
        ((TextView) form.findViewById(R.id.add_byhand_position_name)).setText("司机");
        shot(form.getWindow().getDecorView(), "join-request");
        // The hints of empty fields are stripped, so the expected text lists only labels and
        // filled values.
        assertEquals("赵六 真实姓名 赵六 手机号 " + zhao.phone + " 岗位名称 司机 所属部门 经常居住地 详细地址 拒绝加入 同意加入",
                texts(form.getWindow().getDecorView()).replace("[请选择所属部门] ", "").replace("[请选择省市区] ", "").replace("[请输入详细地址] ", ""));
        tap(form.findViewById(R.id.add_byhand_agree_join));
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        assertEquals("司机", store.member(c.id, zhao.id).file.get("postName"));
        // Agreeing records status "1" on the latest request, while rejecting records "2" and
        // creates no member.
        assertEquals("1", store.joinRequests.get(store.joinRequests.size() - 1).status);
    }

    @Test
    public void rejectJoinRequest() {
        MzStore.User zhao = StandIn.newUser("赵六", "abc12345");
        MzStore.JoinRequest r = store.applyJoin(zhao.id, c.id);
        RosterFragment f = roster(2);
        Activity form = open(f, 1);
        tap(form.findViewById(R.id.add_byhand_delete));
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        assertEquals("2", r.status);
        assertEquals(null, store.member(c.id, zhao.id));
        // The fragment is not told about the rejection, so it is refreshed and must drop back to
        // the boss's row.
        f.refreshWorkers();
        assertTrue(StandIn.await(() -> f.workers.size() == 1, WAIT));
    }

    /** An employee with a full file: post, department 财务部, address. */
    MzStore.Member hire(String name, String post) {
        // Each hire also adds a department row, so hiring twice would leave two rows with the same
        // department id.
        MzStore.Member m = store.addMember(c.id, StandIn.newUser(name, "abc12345").id, 0);
        m.file.put("postName", post);
        m.file.put("jobTime", "2021-03-01");
        m.file.put("departmentId", department("财务部").get("departmentId"));
        m.file.put("oftenProvince", "北京市");
        m.file.put("oftenCity", "北京市");
        m.file.put("oftenArea", "东城区");
        m.file.put("oftenDetail", "长安街1号");
        return m;
    }

    @Test
    public void editEmployeeFile() {
        MzStore.Member li = hire("李四", "会计");
        RosterFragment f = roster(2);
        Activity form = open(f, 1);
        String phone = store.userById(li.userId).phone;
        assertTrue(StandIn.await(() -> texts(form.getWindow().getDecorView()).contains("岗位名称 会计"), WAIT));
        shot(form.getWindow().getDecorView(), "employee-edit");
        assertEquals("李四 真实姓名 李四 手机号 " + phone + " 岗位名称 会计 所属部门 财务部 经常居住地 北京市-北京市-东城区 详细地址 长安街1号 员工状态 在职 权限 无 保 存",
                texts(form.getWindow().getDecorView()));
        ((TextView) form.findViewById(R.id.add_byhand_position_name)).setText("财务经理");
        ((TextView) form.findViewById(R.id.add_byhand_often_huji_detail)).setText("长安街2号");
        tap(form.findViewById(R.id.tv_sure));
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        assertEquals("财务经理", li.file.get("postName"));
        assertEquals("长安街2号", li.file.get("oftenDetail"));
        // Saving an edited file leaves the departure time at 0.
        assertEquals(0, li.left);
    }

    @Test
    public void employeeEditsOwnFile() {
        MzStore.Member li = hire("李四", "会计");
        MzStore.User u = store.userById(li.userId);
        // Same session values as signIn, written for the employee, so the screens act as that
        // employee.
        app.util.UserPrefs.setUserId(context, u.id);
        app.util.UserPrefs.setEnterpriseId(context, c.id);
        app.util.UserPrefs.setToken(context, store.issueToken(u.id, c.id).value);
        Activity info = StandIn.launch(StandIn.intent(A + "UserInfoActivity"));
        tap(info.findViewById(R.id.user_info_detail));
        Activity worker = StandIn.launch(StandIn.nextStarted(WAIT));
        assertTrue(StandIn.await(() -> texts(worker.getWindow().getDecorView()).contains("岗位 会计"), WAIT));
        tap(worker.findViewById(R.id.worker_modify));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "AddWorkerByHand2Activity", next.getComponent().getClassName());
        Activity form = StandIn.launch(next);
        assertTrue(StandIn.await(() -> texts(form.getWindow().getDecorView()).contains("详细地址 长安街1号"), WAIT));
        // Tapping one's own authority only raises a toast; the form stays open for the address
        // change below.
        tap(form.findViewById(R.id.tv_employee_authority));
        assertEquals("不能修改自己的权限", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.add_byhand_often_huji_detail)).setText("人民路8号");
        tap(form.findViewById(R.id.tv_sure));
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        assertEquals("人民路8号", li.file.get("oftenDetail"));
    }

    /** Picks the first day of this month on the leave date picker and saves: "确定 X 离职吗?" → 确定. */
    static void leave(Activity form) {
        tap(form.findViewById(R.id.tv_employee_status));
        Dialog picker = ShadowDialog.getLatestDialog();
        shot(picker.getWindow().getDecorView(), "leave-date");
        ((com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView) picker.findViewById(R.id.mywheel_tax_day)).setSelectedItemIndex(0);
        tap(picker.findViewById(R.id.mywheel_sure));
        // Saving after a date is picked shows a confirmation dialog, which must be answered before
        // anything is sent.
        tap(form.findViewById(R.id.tv_sure));
        Dialog sure = ShadowDialog.getLatestDialog();
        shot(sure.getWindow().getDecorView(), "leave-confirm");
        assertTrue(texts(sure.getWindow().getDecorView()), texts(sure.getWindow().getDecorView()).contains("离职吗?"));
        tap(sure.findViewById(R.id.sure_dialog_sure));
    }

    @Test
    public void recordDeparture() {
        MzStore.Member li = hire("李四", "会计");
        RosterFragment f = roster(2);
        Activity form = open(f, 1);
        assertTrue(StandIn.await(() -> texts(form.getWindow().getDecorView()).contains("岗位名称 会计"), WAIT));
        leave(form);
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        // The expected departure is the first day of the current month, compared as the millis
        // RosterTest.millis gives.
        java.time.LocalDate first = java.time.LocalDate.now().withDayOfMonth(1);
        assertEquals(RosterTest.millis(first), li.left);
        f.refreshWorkers();
        assertTrue(StandIn.await(() -> RosterTest.rows(f.rosterRecycler).get(1).equals("李四 会计 离职"), WAIT));

        Activity gone = open(f, 1);
        // LocalDate prints in ISO form, so the screen must show the date as year-month-day after
        // the label.
        assertTrue(texts(gone.getWindow().getDecorView()), StandIn.await(() -> texts(gone.getWindow().getDecorView()).contains("离职日期:" + first), WAIT));
        shot(gone.getWindow().getDecorView(), "employee-left");
        assertTrue(texts(gone.getWindow().getDecorView()).endsWith("员工状态 离职日期:" + first + " 权限 无"));
        // A departed employee's post field is disabled.
        assertTrue(!gone.findViewById(R.id.add_byhand_position_name).isEnabled());
    }

    @Test
    public void leaverWithPendingApprovalsCannotLeave() {
        MzStore.Member li = hire("李四", "会计");
        // Submits a workflow from the boss that lists the employee, so a departure is then refused
        // with a toast.
        server.workflows.submit(c.id, boss.id, "10", java.util.Collections.singletonList(li.userId), new LinkedHashMap<>());
        RosterFragment f = roster(2);
        Activity form = open(f, 1);
        assertTrue(StandIn.await(() -> texts(form.getWindow().getDecorView()).contains("岗位名称 会计"), WAIT));
        leave(form);
        // String.valueOf turns a missing toast into "null", so the wait keeps going until a toast
        // actually appears.
        assertTrue(StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请先完成"), WAIT));
        assertEquals(0, li.left);
    }

    /** Stand-in for the device's gallery (MediaStore), which the host lacks: it keeps each inserted picture in a file. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * A path relative to the working directory; the share test reads the picture back from it.
         */
        final java.io.File dir = new java.io.File("target/gallery");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Creates the folder first so a later openFile can create a file in it; the name comes
            // from System.nanoTime and the values are not used.
            dir.mkdirs();
            return android.net.Uri.withAppendedPath(uri, String.valueOf(System.nanoTime()));
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last path segment names the file, and parseMode turns "w" into write, create and
            // truncate, so a new insert's file is created on first open.
            return android.os.ParcelFileDescriptor.open(new java.io.File(dir, uri.getLastPathSegment()), android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            // Reports one row updated without changing anything.
            return 1;
        }
    }

    /** The text of the QR code an image shows. */
    static String qr(android.widget.ImageView img) {
        // Requires the image to show a BitmapDrawable; any other drawable fails the cast.
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) img.getDrawable()).getBitmap();
        // One ARGB int per pixel, row by row, so a 300 by 300 image needs 90000 entries.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // PURE_BARCODE tells the reader the image holds nothing but the unrotated code, which
            // the generated picture is.
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (com.google.zxing.ReaderException e) {
            // A code that cannot be found or read fails the test instead of raising a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
