package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.ClickThrottle;
import app.util.UserPrefs;
import stubs.server.MzServer;
import stubs.server.MzStore;

/**
 * The start path, through the app's own screens, against the server stand-in on loopback.
 * Screens are named by class, as the app's manifest does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Prefix joined to each screen's simple name to give the fully qualified class names that
     * className(intent) is compared against.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    static final String FIRST = A + "FirstActivity", LOGIN = A + "LoginActivity", REGIST = A + "RegistActivity",
            JOIN = A + "JoinCompanyActivity", SELECT = A + "SelectCompanyActivity", MAIN = A + "MainActivity",
            USER_INFO = A + "UserInfoActivity";
    /**
     * Upper bound, in milliseconds like StartProgram's WAIT_MS, for each StandIn.await and
     * nextStarted call; a condition still false after it fails the test.
     */
    static final long WAIT = 5000;
    /**
     * Static, so it keeps counting across tests even though JUnit makes a fresh instance of this
     * class for each one.
     */
    static int nextPhone = 1000;

    /**
     * Set anew in setUp; store is the one the server answers from, so tests can seed it and read
     * back what the screens caused.
     */
    MzServer server;
    MzStore store;
    Application app;

    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        app = RuntimeEnvironment.getApplication();
        // the code boxes' 1 s throttle is a static of the process; each test types its code as a fresh start
        ClickThrottle.lastClickTime = 0;
    }

    /**
     * Synchronized because the counter is static; the first call gives "1390000" + 1000 =
     * "13900001000", an 11-digit number, and the next gives "13900001001".
     */
    static synchronized String newPhone() {
        return "1390000" + (nextPhone++);
    }

    /**
     * Registers straight through the store, with no screen involved: a register SMS code is issued
     * and handed back to register at once under the name "测试", then the password is set. The
     * returned user owns no company yet.
     */
    MzStore.User user(String phone, String password) {
        MzStore.User u = store.register(phone, store.issueSms(phone, MzStore.SMS_REGISTER), "测试");
        store.setPassword(phone, password, password, null);
        return u;
    }

    /**
     * setText still notifies any TextWatcher on the view, which is why typing a code into the SMS
     * box, with no click, is enough to move smsLogin on.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Gives null when nothing was started, so the assertEquals calls report a wrong screen instead
     * of throwing; an intent without an explicit component would throw here.
     */
    static String className(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Types the phone on the SMS login screen, agrees, asks for a code and returns the code sent. */
    String askCode(Activity login, String phone) {
        // Types the phone in 3-4-4 groups, so "13900001000" becomes "139 0000 1000".
        type(login, R.id.login_by_sms_phone, phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7));
        ((CheckBox) login.findViewById(R.id.loginac_aggreement_check)).setChecked(true);
        click(login, R.id.login_by_sms_code_time);
        // The code request is answered asynchronously, so this polls the server until it has
        // recorded a code for this phone, failing with "no SMS code sent" after WAIT.
        assertTrue("no SMS code sent", StandIn.await(() -> server.lastSmsCode(phone) != null, WAIT));
        return server.lastSmsCode(phone);
    }

    @Test
    public void register() {
        String phone = newPhone();
        // Granted through Robolectric's shadow before the screen starts, so the register screen
        // finds READ_SMS already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        Activity regist = StandIn.launch(StandIn.intent(REGIST));
        type(regist, R.id.register_name, "张三");
        type(regist, R.id.register_phone, phone);
        click(regist, R.id.register_get_code);
        assertTrue(StandIn.await(() -> server.lastSmsCode(phone) != null, WAIT));
        type(regist, R.id.register_sms, server.lastSmsCode(phone));
        type(regist, R.id.register_pw, "abc12345");
        click(regist, R.id.register_register);

        // nextStarted returns the intent of the next screen the app starts, or null if none starts
        // within the limit (see wrongCodeRefused).
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(JOIN, className(next));
        assertEquals(phone, next.getStringExtra("mobile"));
        MzStore.User u = store.usersByPhone.get(phone);
        assertEquals("张三", u.name);
        // Registering alone also saves the new user's id in UserPrefs.
        assertEquals(u.id, UserPrefs.getUserId(app));
        // A login with the typed password succeeds in the store, so the password was saved as
        // entered.
        assertNotNull(store.passwordLogin(phone, "abc12345"));
    }

    @Test
    public void smsLogin() {
        String phone = newPhone();
        MzStore.User u = user(phone, "abc12345");
        // Exactly one company, which is why the next screen is MAIN and not the company picker
        // (compare severalCompaniesPickOne).
        MzStore.Company c = store.createCompany(u.id, "短信登录公司");
        Activity login = StandIn.launch(StandIn.intent(LOGIN));
        String code = askCode(login, phone);
        type(login, R.id.login_by_sms_code_edit1, code);

        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(MAIN, className(next));
        assertEquals("短信登录公司", next.getStringExtra("companyName"));
        assertTrue(UserPrefs.isLoggedIn(app));
        assertEquals(c.id, UserPrefs.getEnterpriseId(app));
        // The token saved in prefs resolves in the store to this user.
        assertEquals(u.id, store.token(UserPrefs.getToken(app)).userId);
    }

    @Test
    public void passwordLogin() {
        String phone = newPhone();
        MzStore.User u = user(phone, "abc12345");
        store.createCompany(u.id, "密码登录公司");
        Activity login = StandIn.launch(StandIn.intent(LOGIN));
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pw_edit, "abc12345");
        click(login, R.id.login_login);

        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(MAIN, className(next));
        assertEquals("密码登录公司", next.getStringExtra("companyName"));
        assertTrue(UserPrefs.isLoggedIn(app));
    }

    @Test
    public void wrongCodeRefused() {
        String phone = newPhone();
        MzStore.User u = user(phone, "abc12345");
        store.createCompany(u.id, "错码公司");
        Activity login = StandIn.launch(StandIn.intent(LOGIN));
        String code = askCode(login, phone);
        // Picks "1111" unless that is the real code, in which case it picks "2222", so the typed
        // code never matches.
        String wrong = code.equals("1111") ? "2222" : "1111";
        type(login, R.id.login_by_sms_code_edit1, wrong);

        assertTrue(StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // A short 500 ms wait only confirms that no screen was opened after the refusal.
        assertNull(StandIn.nextStarted(500));
        assertFalse(UserPrefs.isLoggedIn(app));
    }

    @Test
    public void createCompany() {
        String phone = newPhone();
        MzStore.User u = user(phone, "abc12345");
        // Signs the user in by writing prefs directly, so the join screen runs as this user
        // without going through login.
        UserPrefs.setUserId(app, u.id);
        UserPrefs.setToken(app, store.loginToken(u).value);
        Activity join = StandIn.launch(StandIn.intent(JOIN).putExtra("mobile", phone).putExtra("pw", "abc12345"));
        type(join, R.id.join_company_create_edit, "新建测试公司");
        click(join, R.id.join_company_create_btn);

        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(MAIN, className(next));
        List<MzStore.Company> mine = store.companiesOf(u.id);
        // The user had no company before, so exactly one must exist now.
        assertEquals(1, mine.size());
        assertEquals("新建测试公司", mine.get(0).name);
        assertEquals(u.id, mine.get(0).adminId);
        assertEquals(mine.get(0).id, UserPrefs.getEnterpriseId(app));
    }

    @Test
    public void joinRequest() {
        // The company belongs to a separate admin, so the second user starts with no company at
        // all.
        MzStore.User admin = user(newPhone(), "abc12345");
        MzStore.Company c = store.createCompany(admin.id, "待加入公司");
        String phone = newPhone();
        MzStore.User u = user(phone, "abc12345");
        UserPrefs.setUserId(app, u.id);
        UserPrefs.setToken(app, store.loginToken(u).value);
        Activity join = StandIn.launch(StandIn.intent(JOIN).putExtra("mobile", phone).putExtra("pw", "abc12345"));
        // Only a prefix of "待加入公司" is typed; the assertions below show the request still lands on
        // that company.
        type(join, R.id.join_company_create_edit, "待加入");
        click(join, R.id.join_company_tojoin_btn);

        assertTrue(StandIn.await(() -> store.joinRequests.stream().anyMatch(r -> r.userId.equals(u.id)), WAIT));
        MzStore.JoinRequest r = store.joinRequests.stream().filter(x -> x.userId.equals(u.id)).findFirst().get();
        assertEquals(c.id, r.companyId);
        // The request is stored with status "0", and the user is not yet a member of the company.
        assertEquals("0", r.status);
        assertNull(store.member(c.id, u.id));
    }

    @Test
    public void severalCompaniesPickOne() {
        String phone = newPhone();
        MzStore.User u = user(phone, "abc12345");
        store.createCompany(u.id, "甲公司");
        // Two companies make the app open the company picker instead of MAIN.
        MzStore.Company second = store.createCompany(u.id, "乙公司");
        Activity login = StandIn.launch(StandIn.intent(LOGIN));
        String code = askCode(login, phone);
        type(login, R.id.login_by_sms_code_edit1, code);
        Intent toSelect = StandIn.nextStarted(WAIT);
        assertEquals(SELECT, className(toSelect));

        // nextStarted only reports the intent; launching it is what actually opens the picker.
        Activity select = StandIn.launch(toSelect);
        RecyclerView list = select.findViewById(R.id.choose_join_company_recycler);
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, WAIT));
        // Measuring and laying out by hand at 720x1280 px makes the RecyclerView create its row
        // views; without this, getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> names = new ArrayList<>();
        int pick = -1;
        // Rows are matched by their text, not by position, so the order in which the companies are
        // listed does not matter.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            StandIn.texts(list.getChildAt(i), texts);
            names.add(String.join(" ", texts));
            if (texts.contains("乙公司")) {
                pick = i;
            }
        }
        // The message carries every row's texts to show what was listed instead.
        assertNotEquals("乙公司 not listed: " + names, -1, pick);
        list.getChildAt(pick).performClick();

        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(MAIN, className(next));
        assertEquals("乙公司", next.getStringExtra("companyName"));
        assertEquals(second.id, UserPrefs.getEnterpriseId(app));
        // Picking the second company also switches the stored token to that company.
        assertEquals(second.id, store.token(UserPrefs.getToken(app)).companyId);
    }

    /** Typing in the company search while the list still loads leaves the screen up, and the list arrives. */
    @Test
    public void searchWhileCompaniesLoad() {
        String phone = newPhone();
        MzStore.User u = user(phone, "abc12345");
        store.createCompany(u.id, "丙公司");
        store.createCompany(u.id, "丁公司");
        Activity login = StandIn.launch(StandIn.intent(LOGIN));
        type(login, R.id.login_by_sms_code_edit1, askCode(login, phone));
        Intent toSelect = StandIn.nextStarted(WAIT);
        assertEquals(SELECT, className(toSelect));

        Activity select;
        // Once the block exits, the lock on store is released and the list can be answered; the
        // assertion below expects both rows even though "丁" was typed first.
        synchronized (store) { // the stand-in answers the company list only after the typing
            select = StandIn.launch(toSelect);
            type(select, R.id.choose_join_company_edit, "丁");
        }
        RecyclerView list = select.findViewById(R.id.choose_join_company_recycler);
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, WAIT));
    }

    @Test
    public void loginOver90DaysSendsBackToLogin() {
        // 91L * 24 * 3600 * 1000 = 7,862,400,000 ms, one day past 90; the L keeps the product in
        // long, since in int it would overflow past 2,147,483,647.
        String old = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 91L * 24 * 3600 * 1000));
        // Writes the "user" preferences file directly (logged-in state, a token and its old date);
        // commit is synchronous, so the values are saved before FIRST starts and reads them.
        app.getSharedPreferences("user", 0).edit().putBoolean("state", true).putString("token", "t")
                .putString("tokenDate", old).commit();
        StandIn.launch(StandIn.intent(FIRST));

        assertEquals(LOGIN, className(StandIn.nextStarted(WAIT)));
    }

    @Test
    public void logout() {
        // Marks the app logged in, so the assertion below shows logout is what clears it.
        UserPrefs.setState(app, true);
        Activity info = StandIn.launch(StandIn.intent(USER_INFO));
        click(info, R.id.user_info_logout);

        assertEquals(LOGIN, className(StandIn.nextStarted(WAIT)));
        assertFalse(UserPrefs.isLoggedIn(app));
        // Logout both opens LOGIN and finishes the info screen.
        assertTrue(info.isFinishing());
    }

    /** Register, create a company, and the main screen shows the home's cards. */
    @Test
    public void registerCreateCompanyThenHomeCards() {
        String phone = newPhone();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        Activity regist = StandIn.launch(StandIn.intent(REGIST));
        type(regist, R.id.register_name, "李四");
        type(regist, R.id.register_phone, phone);
        click(regist, R.id.register_get_code);
        assertTrue(StandIn.await(() -> server.lastSmsCode(phone) != null, WAIT));
        type(regist, R.id.register_sms, server.lastSmsCode(phone));
        type(regist, R.id.register_pw, "abc12345");
        click(regist, R.id.register_register);
        Intent toJoin = StandIn.nextStarted(WAIT);
        assertEquals(JOIN, className(toJoin));

        // Launching the intent register started passes along the extras register gave, unlike
        // createCompany, which builds them by hand.
        Activity join = StandIn.launch(toJoin);
        type(join, R.id.join_company_create_edit, "李四的公司");
        click(join, R.id.join_company_create_btn);
        Intent toMain = StandIn.nextStarted(WAIT);
        assertEquals(MAIN, className(toMain));

        Activity main = StandIn.launch(toMain);
        List<String> title = new ArrayList<>();
        StandIn.texts(main.findViewById(R.id.main_company_name), title);
        // The company name the user created shows as the main screen's title.
        assertEquals("李四的公司", title.get(0));
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        // null here means the view holding the home cards is not in the main screen's layout.
        assertNotNull("home not shown", cards);
        assertTrue("no cards", StandIn.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0, WAIT));
    }
}
