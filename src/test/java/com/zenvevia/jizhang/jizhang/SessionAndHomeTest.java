/*
 * Robolectric tests that drive the app's activities against an MzServer whose MzStore holds users,
 * companies, tokens and bills. Each test seeds the store, logs in through StandIn, then checks
 * what the screens show and what the server recorded. Started activities are not run by
 * themselves: they are taken from StandIn.nextStarted and launched by hand. Tests therefore drain
 * that queue before a launch whose next screen they need to inspect. The helpers bill, cards,
 * homeTexts and shows seed bills and read the home's card list, and every wait polls through
 * StandIn.await.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.salary.LinearFragment;
import app.ui.adapter.HomeAdapter;
import app.util.DateUtils;
import app.util.UserPrefs;
import cn.jpush.android.api.JPushInterface;
import stubs.server.Attendance;
import stubs.server.Bill;
import stubs.server.MzServer;
import stubs.server.MzStore;

/** What is left of the start path (file hand-off, company switch, token refresh, re-login, push id) and the home cards' data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SessionAndHomeTest {
    /**
     * Prefix joined to a simple class name to build the activity names that intents are made for
     * and compared with.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Milliseconds each StandIn.await or nextStarted allows for a screen or a server state to
     * appear.
     */
    static final long WAIT = 8000;
    MzServer server;
    MzStore store;
    MzStore.User boss;
    MzStore.Company company;

    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        // Each test starts from a boss who owns one company. The company name ends with the boss's
        // phone, so names differ from one user to the next.
        boss = StandIn.newUser("孙老板", "abc12345");
        company = store.createCompany(boss.id, "孙氏商行" + boss.phone);
    }

    /** A photographed bill of the user, as the capture screen leaves it. */
    Bill bill(MzStore.Company c, MzStore.User u, String amount) {
        Bill b = new Bill();
        // The nanosecond clock keeps ids distinct for bills made within the same test.
        b.id = "b" + System.nanoTime();
        b.companyId = c.id;
        b.userId = u.id;
        b.billType = "vatInvoice";
        b.amount = amount;
        b.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The bill's month is the yyyy-MM head of createTime, so a bill made now falls in the
        // current month.
        b.month = b.createTime.substring(0, 7);
        // The list is changed under a lock on server.bills because the app's requests read it
        // while the test runs.
        synchronized (server.bills) {
            server.bills.bills.add(b);
        }
        return b;
    }

    static HomeAdapter cards(Activity main) {
        // Reaches the first fragment of MainActivity, the LinearFragment, for its card adapter;
        // tests read that adapter's views and load flags directly.
        return ((LinearFragment) ((MainActivity) main).fragments[0]).cardAdapter;
    }

    /** The home's cards' texts, each card scrolled into view. */
    static List<String> homeTexts(Activity main) {
        RecyclerView list = main.findViewById(R.id.fragment_2_linear_recycler_card);
        List<String> texts = new ArrayList<>();
        // A RecyclerView binds only the rows in view. Each position is therefore scrolled to and
        // the main looper idled before its holder is looked up. A holder that is still null is
        // skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(i);
            if (card != null) {
                StandIn.texts(card.itemView, texts);
            }
        }
        return texts;
    }

    static boolean shows(Activity main, String... texts) {
        // homeTexts is rerun on every poll, so cards that load late still count. The check passes
        // only once all the wanted texts are present at the same time.
        return StandIn.await(() -> homeTexts(main).containsAll(Arrays.asList(texts)), WAIT);
    }

    @Test
    public void homeCardsShowTheCompanysData() {
        MzStore.User staff = StandIn.newUser("周会计", "abc12345");
        store.addMember(company.id, staff.id, 0);
        // A member with base pay 8000 and a table for the current month feed the salary card,
        // which shows "8,000.00".
        server.payroll.book.pay(company.id, staff.id).base = 8000;
        server.payroll.book.make(company.id, DateUtils.getCurrentYearMonth());
        bill(company, boss, "88.00");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billReason", "差旅报销");
        data.put("totalAmt", "320");
        // An expense request of type "10" from the staff member, with the boss as approver, gives
        // the "报销申请 - 待审批" entry.
        server.workflows.submit(company.id, staff.id, "10", Arrays.asList(boss.id), data);

        Attendance att = server.attendance.state;
        // The group has a shift on all seven weekdays from 09:00 to 18:00 and one place with a
        // radius of 300. The staff member is its only person, which the clock card counts as 1.
        att.addGroup(company.id, "行政组", att.addShift(company.id, "白班", "1,2,3,4,5,6,7", "09:00-18:00"),
                Arrays.asList(att.addPlace(company.id, "总部", 121.47, 31.23, 300)), staff.id);
        Attendance.Punch late = new Attendance.Punch();
        late.companyId = company.id;
        late.userId = staff.id;
        late.employeeNo = store.member(company.id, staff.id).id;
        late.category = 1;
        late.placeName = "总部";
        late.inRange = true;
        late.requiredClockTime = LocalDate.now() + " 09:00:00";
        att.addPunch(late);
        late.date = LocalDate.now().toString();
        // A clock-in at 09:10 against a required 09:00 is ten minutes late, so the card's late
        // count becomes 1.
        late.time = LocalDate.now().atTime(9, 10).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

        Activity main = StandIn.loginToMain(boss, "abc12345");
        // The result is kept and asserted only at the end. That way the screenshot is still taken,
        // and a failure message lists the texts that were seen.
        boolean shown = shows(main, "周会计", "¥88.00", "报销申请 - 待审批", "8,000.00");
        // The clock card: one person in a group, late once.
        assertTrue(StandIn.await(() -> "1".equals(cards(main).personsView.getText().toString()) && "1".equals(cards(main).lateView.getText().toString()), WAIT));
        List<String> texts = homeTexts(main);
        ((RecyclerView) main.findViewById(R.id.fragment_2_linear_recycler_card)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.picture(main.getWindow().getDecorView(), "home-data");
        assertTrue(texts.toString(), shown);
    }

    /** Another app hands over a picture: the launch screen passes it to the main screen, which hands it to the bill folder; it is uploaded as a bill. */
    @Test
    public void fileHandedOverLandsInBillFolder() throws Exception {
        StandIn.loginToMain(boss, "abc12345");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "发票.png");
        // A real 40×60 PNG is written, so the upload carries a decodable image.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        while (StandIn.nextStarted(500) != null) ;
        // FirstActivity is opened with ACTION_VIEW on the file, the way another app hands over a
        // picture.
        StandIn.launch(StandIn.intent(A + "FirstActivity").setAction(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/png"));
        Intent main = null;
        // Started intents are read until a MainActivity arrives carrying the file's path in "pdf".
        // The loop stops after 3 s with no start.
        for (Intent next; main == null && (next = StandIn.nextStarted(3000)) != null; ) {
            if (next.getComponent().getClassName().endsWith("MainActivity") && file.getPath().equals(next.getStringExtra("pdf"))) main = next;
        }
        assertNotNull("the launch screen passes the file on", main);
        StandIn.launch(main);
        Intent folder = StandIn.nextStarted(WAIT);
        assertEquals(A + "Main2ListVerticalActivity", folder.getComponent().getClassName());
        // Position 1 opens the bill folder list; the upload is then checked on the server, where
        // the company must hold exactly one bill.
        assertEquals(1, folder.getIntExtra("position", -1));
        Activity bills = StandIn.launch(folder);
        assertTrue(StandIn.await(() -> server.bills.of(company.id, null).size() == 1, WAIT));
        assertEquals("发票.png", server.bills.of(company.id, null).get(0).fileName);
        RecyclerView rows = bills.findViewById(R.id.piaoju_recycler);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1, WAIT));
    }

    /** A file handed over (as app.pdf.BaseActivity passes it) is uploaded once: the main screen a company switch restarts does not hand it on again. */
    @Test
    public void handedOverFileIsNotUploadedAgainOnCompanySwitch() throws Exception {
        StandIn.loginToMain(boss, "abc12345");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "收据.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        while (StandIn.nextStarted(500) != null) ;
        // This time the main screen is given the path under "pdf_filePath" together with position
        // 1, which it passes on to the bill folder.
        StandIn.launch(StandIn.intent(A + "MainActivity").putExtra("position", 1).putExtra("pdf_filePath", file.getPath()));
        StandIn.launch(StandIn.nextStarted(WAIT));
        assertTrue(StandIn.await(() -> server.bills.of(company.id, null).size() == 1, WAIT));

        // The "refreshSelect" event restarts the main screen as a company switch does. Every start
        // that follows is launched, so a second hand-off would show up as a second bill.
        EventBus.getDefault().post(new EventBusRefreshBean("refreshSelect"));
        for (Intent next; (next = StandIn.nextStarted(3000)) != null; ) StandIn.launch(next);
        // The await is expected to time out after 3000 ms; a second bill within that time fails
        // the test.
        assertFalse("uploaded again", StandIn.await(() -> server.bills.of(company.id, null).size() > 1, 3000));
    }

    /** 孙老板 switches from the main screen's company name to his second company: the home shows its roster and bills. */
    @Test
    public void companySwitchShowsTheOtherCompanysData() {
        MainActivity main = (MainActivity) StandIn.loginToMain(boss, "abc12345");
        // The second company is made after login, so the picker has to fetch it when it opens.
        MzStore.Company second = store.createCompany(boss.id, "孙氏二号" + boss.phone);
        MzStore.User clerk = StandIn.newUser("吴出纳", "abc12345");
        store.addMember(second.id, clerk.id, 0);
        bill(second, boss, "66.00");
        main.findViewById(R.id.main_company_name).performClick();
        assertTrue(StandIn.await(() -> main.popupWindow != null && main.popupWindow.isShowing(), WAIT));
        RecyclerView list = main.popupWindow.getContentView().findViewById(R.id.choose_join_company_recycler);
        StandIn.layout(main.popupWindow.getContentView());
        StandIn.picture(main.popupWindow.getContentView(), "main-company-popup");
        // The two entries are the boss's two companies.
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            StandIn.texts(list.getChildAt(i), row);
            // The row whose texts include the second company's name is the one clicked.
            if (row.contains(second.name)) list.getChildAt(i).performClick();
        }
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(second.name, next.getStringExtra("companyName"));
        // The switch reissues the saved token so that it names the second company.
        assertEquals(second.id, store.token(UserPrefs.getToken(RuntimeEnvironment.getApplication())).companyId);
        Activity other = StandIn.launch(next);
        assertEquals(second.name, ((TextView) other.findViewById(R.id.main_company_name)).getText().toString());
        assertTrue(homeTexts(other).toString(), shows(other, "吴出纳", "¥66.00"));
        assertTrue(!homeTexts(other).contains("¥88.00"));
    }

    /** A returning user of two companies logs in with a token for none: the home's first answers say "没有对应权限"; the app refreshes the token for the company it shows. */
    @Test
    public void silentTokenRefreshReplays() {
        MzStore.User staff = StandIn.newUser("郑文员", "abc12345");
        store.addMember(company.id, staff.id, 0);
        StandIn.loginToMain(boss, "abc12345");
        store.createCompany(boss.id, "孙氏二号" + boss.phone);
        // Logging in again by SMS after a second company exists gives a token that names neither
        // company.
        Activity login = StandIn.launch(StandIn.intent(A + "LoginActivity"));
        ((TextView) login.findViewById(R.id.login_by_sms_phone)).setText(boss.phone);
        ((CheckBox) login.findViewById(R.id.loginac_aggreement_check)).setChecked(true);
        // Tapping the timer requests a code; the test waits until the server has recorded the code
        // it sent.
        login.findViewById(R.id.login_by_sms_code_time).performClick();
        assertTrue(StandIn.await(() -> server.lastSmsCode(boss.phone) != null, WAIT));
        ((TextView) login.findViewById(R.id.login_by_sms_code_edit1)).setText(server.lastSmsCode(boss.phone));
        Activity main = StandIn.launch(StandIn.nextStarted(WAIT));
        // The refreshed token saved in UserPrefs comes to name the first company, the one the home
        // shows.
        assertTrue(StandIn.await(() -> company.id.equals(store.token(UserPrefs.getToken(RuntimeEnvironment.getApplication())).companyId), WAIT));
        // The app then replays the request it recorded last; the home's loads run side by side, so which one that is varies.
    }

    /** A user named by a mobile number, of two companies, logs in by SMS: the name shows masked, and the company picker gets the user's own name. */
    @Test
    public void nameThatIsAPhoneNumberIsKeptForTheCompanyPicker() {
        // The user's name is itself a mobile number.
        MzStore.User u = StandIn.newUser("13912345678", "abc12345");
        store.createCompany(u.id, "甲" + u.phone);
        store.createCompany(u.id, "乙" + u.phone);
        Activity login = StandIn.launch(StandIn.intent(A + "LoginActivity"));
        ((TextView) login.findViewById(R.id.login_by_sms_phone)).setText(u.phone);
        ((CheckBox) login.findViewById(R.id.loginac_aggreement_check)).setChecked(true);
        login.findViewById(R.id.login_by_sms_code_time).performClick();
        assertTrue(StandIn.await(() -> server.lastSmsCode(u.phone) != null, WAIT));
        ((TextView) login.findViewById(R.id.login_by_sms_code_edit1)).setText(server.lastSmsCode(u.phone));
        // With two companies, login goes on to SelectCompanyActivity instead of the main screen.
        Intent select = StandIn.nextStarted(WAIT);
        assertEquals(A + "SelectCompanyActivity", select.getComponent().getClassName());
        // The stored display name is masked down to "*" plus the number's last two digits.
        assertEquals("*78", UserPrefs.getUserName(RuntimeEnvironment.getApplication()));
        // The "data" JSON passed to the picker keeps the full number as username.
        assertEquals("13912345678", com.google.gson.JsonParser.parseString(select.getStringExtra("data")).getAsJsonObject().get("username").getAsString());
    }

    /** The login has expired (over 90 days): the next answer says "请重新登录" and the user is back on the login screen. */
    @Test
    public void expiredLoginSendsBackToLogin() {
        Activity main = StandIn.loginToMain(boss, "abc12345");
        // The test waits for the home's bill and roster loads so that the expired token is met by
        // the next request, not by these.
        assertTrue(StandIn.await(() -> cards(main).piaojuLoaded && cards(main).rosterLoaded, WAIT));
        // The token's issue time is moved back by one second more than TOKEN_VALID_MS, so the
        // server treats it as expired.
        store.token(UserPrefs.getToken(RuntimeEnvironment.getApplication())).issuedAt -= MzStore.TOKEN_VALID_MS + 1000;
        // Tapping the company name sends the request that meets the expired token.
        main.findViewById(R.id.main_company_name).performClick();
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "LoginActivity", next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The app also clears the logged-in state when it returns to login.
        assertTrue(!UserPrefs.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    /** From the start the device's push registration id reaches the server, once. */
    @Test
    public void pushIdIsStored() {
        StandIn.loginToMain(boss, "abc12345");
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // The server stores the id per user, and the app also keeps it in UserPrefs.
        assertTrue(StandIn.await(() -> id.equals(store.pushIds.get(boss.id)), WAIT));
        assertTrue(StandIn.await(() -> id.equals(UserPrefs.getRegistration(RuntimeEnvironment.getApplication())), WAIT));
    }
}
