/*
 * Drives the app's company-profile, account-settings, personal-record, image-viewer and web-page
 * screens under Robolectric against an in-process MzServer whose MzStore holds users, companies,
 * memberships, tokens and saved profiles. Each test puts its data in the store, then either signs
 * in through StandIn.loginToMain or writes the session straight into UserPrefs with session(). It
 * launches a screen, drives its views, and checks both what is shown and what the server recorded.
 * A tap never creates the next screen by itself: started() only checks the class of the next
 * started Intent, and open() checks it and then launches it so the test can go on. The server, its
 * store and the Application are fetched in setUp before each test.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.mzcfo.mz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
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

import com.umeng.socialize.utils.ContextUtil;
import app.util.ClickThrottle2;
import app.util.HttpUtils;
import app.util.UserPrefs;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import stubs.server.MzServer;
import stubs.server.MzStore;
import okhttp3.OkHttpClient;

/** Company details and profile, my company, account settings, user record, images and web pages (JOBS.md §2, §10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CompanyProfileTest {
    /**
     * Package prefix of the app's activities; started() and open() compare this plus a simple
     * class name with the component of the next started Intent.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Timeout in milliseconds passed to StandIn.await and StandIn.nextStarted before a step counts
     * as failed.
     */
    static final long WAIT = 5000;

    MzServer server;
    MzStore store;
    Application app;

    @Before
    public void setUp() {
        // The store is read once here, and tests later assert on server.company.profiles and store
        // records, so the app's requests must reach this same server.
        server = StandIn.server();
        store = server.store();
        app = RuntimeEnvironment.getApplication();
        // Each test has its own Application; the Umeng stand-in keeps the first it saw.
        ContextUtil.setContext(app);
    }

    /** The app's session for the user in the company, as the login screens leave it. */
    void session(MzStore.User u, MzStore.Company c) {
        // Each field is written the way the login screens leave it, so screens launched directly
        // see a signed-in user without going through login.
        UserPrefs.setUserId(app, u.id);
        UserPrefs.setPhone(app, u.phone);
        // The token is issued for this user and company pair; calling session again on the same
        // open screen, as profileSaveRefused does, changes who the next request is sent as.
        UserPrefs.setToken(app, store.issueToken(u.id, c.id).value);
        UserPrefs.setEnterpriseId(app, c.id);
        UserPrefs.setCompanyName(app, c.name);
        // The admin flag is copied from the membership, so a member added with addMember gets
        // whatever isAdmin holds for that row.
        UserPrefs.setAdminLevel(app, store.member(c.id, u.id).isAdmin);
        UserPrefs.setState(app, true);
    }

    /** Saves a profile on the stand-in directly, as an earlier CompleteCompanyInfoActivity save would. */
    void profile(MzStore.User u, MzStore.Company c, String json) {
        // Calls the company service's perfect handler with a fresh token, so the profile is on the
        // server before any screen loads it. Gson's parseString is lenient, which lets the JSON
        // use single quotes and unquoted keys.
        server.company.perfect(store.issueToken(u.id, c.id), JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Joins every text StandIn collects under the view with '|', so a whole screen can be checked
     * with contains(); labels A and B give "A|B", and a needle that spans two views does not
     * match.
     */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return String.join("|", out);
    }

    /**
     * Reads the activity's decor view only; dialogs and popups have their own windows and are not
     * included.
     */
    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Sets the text with setText directly; no focus change or key input is simulated.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Waits up to WAIT for the next started Intent and checks its class without launching it, for
     * screens the test only needs to see started.
     */
    static String started(String cls) {
        Intent next = StandIn.nextStarted(WAIT);
        assertNotNull("nothing started, expected " + cls, next);
        assertEquals(A + cls, next.getComponent().getClassName());
        return cls;
    }

    /**
     * Same check as started(), then launches the Intent so the returned activity can be driven.
     */
    Activity open(String cls) {
        Intent next = StandIn.nextStarted(WAIT);
        assertNotNull("nothing started, expected " + cls, next);
        assertEquals(A + cls, next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    static void picture(Activity a, String name) {
        // Hands the activity's whole window to StandIn.picture under the given name.
        StandIn.picture(a.getWindow().getDecorView(), name);
    }

    /** 我的 → 我的公司 → 公司信息: the company's details with its nature, industry and banks. */
    @Test
    public void viewCompanyDetails() {
        MzStore.User u = StandIn.newUser("王五", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "王五商贸有限公司");
        // The profile is saved before login, so MyCompanyActivity and CompanyInfoActivity find it
        // on their first load.
        profile(u, c, "{id:'" + c.id + "',company:'王五商贸有限公司',corporation:'王五',companyNature:'2',enterpriseProvince:'浙江省',"
                + "enterpriseCity:'杭州市',enterpriseArea:'西湖区',enterpriseAddress:'文三路1号',industrytype:'2',bankName:'工商银行',"
                + "bankNumber:'6222000011112222',bankList:[{bankName:'工商银行',bankCardNum:'6222000011112222'},{bankName:'建设银行',bankCardNum:'6217000033334444'}]}");
        Activity main = StandIn.loginToMain(u, "abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(3).select();
        StandIn.await(() -> main.findViewById(R.id.myfragment_my_company) != null, WAIT);
        main.findViewById(R.id.myfragment_my_company).performClick();
        Activity mine = open("MyCompanyActivity");
        picture(mine, "my_company");
        assertTrue(texts(mine), texts(mine).contains("王五商贸有限公司"));

        mine.findViewById(R.id.my_company_info).performClick();
        Activity info = open("CompanyInfoActivity");
        // The corporation field filling in is taken as the sign that the profile request has
        // answered.
        assertTrue(StandIn.await(() -> "王五".equals(((TextView) info.findViewById(R.id.cci_fr_name)).getText().toString()), WAIT));
        // A condition that never holds, so this just waits 300 ms for the rest of the screen to
        // bind before the picture.
        StandIn.await(() -> false, 300);
        picture(info, "company_info");
        String shown = texts(info);
        // Nature '2' must show as 一般人 and industrytype '2' as 服务业; the address is shown as
        // province, city and area joined by '-'; both accounts from bankList must appear.
        for (String s : new String[]{"王五商贸有限公司", "浙江省-杭州市-西湖区", "文三路1号", "一般人", "服务业", "工商银行", "6222000011112222", "建设银行"}) {
            assertTrue(s + " not in " + shown, shown.contains(s));
        }
    }

    /** Taps a view whose screen drops taps that follow another within ClickThrottle2's delay. */
    static void tap(View v) {
        // Setting the static last-click time to 0 makes any throttle interval look long past, so
        // this click is not dropped even right after another tap.
        ClickThrottle2.lastClickTime = 0;
        v.performClick();
    }

    /**
     * Depth-first search that returns the first view of the type, the starting view included, or
     * null; for a view that is not a ViewGroup the loop ends at once.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of a list that shows the text (a list not yet drawn is laid out at a phone's size). */
    static View row(RecyclerView list, String text) {
        // A RecyclerView creates its row views only during layout, so an empty list is laid out
        // first; only rows laid out are searched, and a row off screen makes this throw.
        if (list.getChildCount() == 0) StandIn.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not listed");
    }

    /** 公司信息 → 修改: the administrator edits the profile, picks an industry, adds a bank; the save goes on to 建账. */
    @Test
    public void editCompanyProfile() {
        MzStore.User u = StandIn.newUser("赵六", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "赵六科技有限公司");
        session(u, c);
        // Launched directly with the session in UserPrefs rather than through the 我的 tab.
        Activity info = StandIn.launch(StandIn.intent(A + "CompanyInfoActivity"));
        assertTrue(StandIn.await(() -> texts(info).contains("赵六科技有限公司"), WAIT));
        tap(info.findViewById(R.id.c_info_2_modify));
        Activity edit = open("CompleteCompanyInfoActivity");
        type(edit, R.id.cci_corporation, "赵六");
        type(edit, R.id.cci_province, "江苏省");
        type(edit, R.id.cci_city, "南京市");
        type(edit, R.id.cci_area, "玄武区");
        type(edit, R.id.cci_address, "中山路8号");
        ((RadioButton) edit.findViewById(R.id.cci_nature_general)).setChecked(true);
        // The tap is repeated on every poll until the latest dialog holds a RecyclerView, so the
        // test does not depend on when the industry choices arrive.
        assertTrue(StandIn.await(() -> { tap(edit.findViewById(R.id.cci_industry)); return ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null; }, WAIT));
        Dialog industries = ShadowDialog.getLatestDialog();
        RecyclerView list = find(industries.getWindow().getDecorView(), RecyclerView.class);
        // The dialog's window is laid out before the picture and before row() searches the list.
        StandIn.layout(industries.getWindow().getDecorView());
        StandIn.picture(industries.getWindow().getDecorView(), "industry_pick");
        // The tap goes to the row's tax_record_text view; the industry field must then show the
        // chosen name.
        tap(row(list, "信息技术业").findViewById(R.id.tax_record_text));
        assertEquals("信息技术业", ((TextView) edit.findViewById(R.id.cci_industry)).getText().toString());
        RecyclerView banks = edit.findViewById(R.id.cci_bank_recycler);
        // The bank row is found by the text 銀行账户 it shows before it is filled in place.
        View bank = row(banks, "银行账户");
        ((TextView) bank.findViewById(R.id.bank_list_item_name)).setText("招商银行");
        ((TextView) bank.findViewById(R.id.bank_list_item_num)).setText("6225880012345678");
        StandIn.picture(edit.getWindow().getDecorView(), "complete_company_info_filled");
        tap(edit.findViewById(R.id.cci_save));

        // With no extras the save goes on to DirectoryTableActivity (建账), and by then the profile
        // is on the server.
        started("DirectoryTableActivity");
        assertEquals("赵六", server.company.profiles.get(c.id).get("corporation"));
        // nature is read from the company record itself, so the save must update the company as
        // well as the profile map; the general-taxpayer radio is expected to give '2'.
        assertEquals("2", c.nature);
        // '7' is the industrytype the server must receive for 信息技术业 picked in the dialog.
        assertEquals("7", server.company.profiles.get(c.id).get("industrytype"));
        assertTrue(server.company.profiles.get(c.id).get("bankList").toString().contains("6225880012345678"));
        // Robolectric does not return activity results on its own; handing CompanyInfoActivity a
        // cancelled result for the edit screen is expected to make it reload and show the saved
        // values.
        shadowOf(info).receiveResult(new Intent(info, CompleteCompanyInfoActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(StandIn.await(() -> texts(info).contains("江苏省-南京市-玄武区"), WAIT));
        String shown = texts(info);
        assertTrue(shown, shown.contains("一般人") && shown.contains("信息技术业") && shown.contains("招商银行"));
    }

    /** 公司信息 → 修改 → 保存: the company's tax rates pass through the edit screen unchanged. */
    @Test
    public void editKeepsTaxRates() {
        MzStore.User u = StandIn.newUser("蒋涛", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "蒋涛贸易");
        // The tax-rate keys are spelled as the server stores them; saving with no edits must send
        // both strings back as loaded.
        profile(u, c, "{id:'" + c.id + "',company:'蒋涛贸易',companyNature:'1',enterpriseAddress:'解放路6号',taxTateString:'3%',suodetaxRateString:'25%'}");
        session(u, c);
        Activity info = StandIn.launch(StandIn.intent(A + "CompanyInfoActivity"));
        assertTrue(StandIn.await(() -> texts(info).contains("解放路6号"), WAIT));
        tap(info.findViewById(R.id.c_info_2_modify));
        Activity edit = open("CompleteCompanyInfoActivity");
        tap(edit.findViewById(R.id.cci_save));
        started("DirectoryTableActivity");
        assertEquals("3%", server.company.profiles.get(c.id).get("taxTateString"));
        assertEquals("25%", server.company.profiles.get(c.id).get("suodetaxRateString"));
    }

    /** 我的公司 → 地址和银行账户: the address and every bank account saved. */
    @Test
    public void viewAddressAndBanks() {
        MzStore.User u = StandIn.newUser("孙七", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "孙七餐饮店");
        profile(u, c, "{id:'" + c.id + "',company:'孙七餐饮店',companyNature:'1',enterpriseProvince:'广东省',enterpriseCity:'深圳市',"
                + "enterpriseArea:'南山区',enterpriseAddress:'科技园2栋',bankName:'农业银行',bankNumber:'6228480011110000',"
                + "bankList:[{bankName:'农业银行',bankCardNum:'6228480011110000'},{bankName:'交通银行',bankCardNum:'6222600022220000'}]}");
        session(u, c);
        // Launched directly, so MyCompanyActivity is only the way into the simple-info screen.
        Activity mine = StandIn.launch(StandIn.intent(A + "MyCompanyActivity"));
        mine.findViewById(R.id.my_company_simple_info).performClick();
        Activity simple = open("CompanySimpleInfoActivity");
        // The second account showing is taken as the sign that the whole profile has loaded.
        assertTrue(StandIn.await(() -> texts(simple).contains("交通银行"), WAIT));
        picture(simple, "company_simple_info");
        String shown = texts(simple);
        // This screen joins the address parts with no separator, unlike the '-'-joined form on
        // CompanyInfoActivity.
        assertTrue(shown, shown.contains("广东省深圳市南山区科技园2栋") && shown.contains("6228480011110000") && shown.contains("6222600022220000"));
    }

    /** Saving the profile: a missing address stops on the screen; a member who is not the administrator and a taken name are refused. */
    @Test
    public void profileSaveRefused() {
        MzStore.User admin = StandIn.newUser("周八", "abc12345");
        MzStore.Company c = store.createCompany(admin.id, "周八物流");
        // A second company under this name lets the later rename hit the duplicate-name check.
        store.createCompany(admin.id, "已有的公司");
        MzStore.User staff = StandIn.newUser("吴九", "abc12345");
        // The session built from this membership is expected to be refused as not the
        // administrator.
        store.addMember(c.id, staff.id, 0);
        session(staff, c);
        Activity edit = StandIn.launch(StandIn.intent(A + "CompleteCompanyInfoActivity"));
        assertTrue(StandIn.await(() -> "周八物流".equals(((TextView) edit.findViewById(R.id.cci_company_name)).getText().toString()), WAIT));
        View bank = row(edit.findViewById(R.id.cci_bank_recycler), "银行账户");
        ((TextView) bank.findViewById(R.id.bank_list_item_name)).setText("中国银行");
        ((TextView) bank.findViewById(R.id.bank_list_item_num)).setText("6216610000001111");
        tap(edit.findViewById(R.id.cci_save));
        // The empty-address check runs on the screen before any request, so the toast is already
        // set and needs no await.
        assertEquals("请输入企业地址", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.cci_address, "长江路3号");
        tap(edit.findViewById(R.id.cci_save));
        // Only with an address filled does the save reach the server, which refuses the
        // non-administrator.
        assertTrue(StandIn.await(() -> "只有管理员可以完善企业信息".equals(ShadowToast.getTextOfLatestToast()), WAIT));

        // Rewriting UserPrefs under the open screen makes the next save go out as the
        // administrator, with the name changed to a taken one.
        session(admin, c);
        type(edit, R.id.cci_company_name, "已有的公司");
        tap(edit.findViewById(R.id.cci_save));
        assertTrue(StandIn.await(() -> "该公司已存在".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // None of the refused saves stored a profile or renamed the company, and no next screen
        // was started.
        assertNull(server.company.profiles.get(c.id));
        assertEquals("周八物流", c.name);
        assertNull(StandIn.nextStarted(300));
    }

    /** Where a save goes on: a gate's save to 建账 while the books are not set up; DealCenter's save-only with qb to the purchase. */
    @Test
    public void profileSaveGoesOn() {
        MzStore.User u = StandIn.newUser("郑十", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "郑十工作室");
        session(u, c);
        // post_tax launches the screen as a gate; after the save it starts DirectoryTableActivity
        // and finishes itself.
        Activity gate = StandIn.launch(StandIn.intent(A + "CompleteCompanyInfoActivity").putExtra("post_tax", true));
        assertTrue(StandIn.await(() -> "郑十工作室".equals(((TextView) gate.findViewById(R.id.cci_company_name)).getText().toString()), WAIT));
        type(gate, R.id.cci_address, "人民路5号");
        View bank = row(gate.findViewById(R.id.cci_bank_recycler), "银行账户");
        ((TextView) bank.findViewById(R.id.bank_list_item_name)).setText("光大银行");
        ((TextView) bank.findViewById(R.id.bank_list_item_num)).setText("6226620000002222");
        tap(gate.findViewById(R.id.cci_save));
        started("DirectoryTableActivity");
        assertTrue(gate.isFinishing());
        assertEquals("人民路5号", server.company.profiles.get(c.id).get("enterpriseAddress"));

        // save_company with qb is the DealCenter path; the form loads the profile just saved,
        // which the address check below waits for.
        Activity deal = StandIn.launch(StandIn.intent(A + "CompleteCompanyInfoActivity").putExtra("save_company", true).putExtra("qb", true));
        assertTrue(StandIn.await(() -> "人民路5号".equals(((TextView) deal.findViewById(R.id.cci_address)).getText().toString()), WAIT));
        type(deal, R.id.cci_corporation, "郑十");
        tap(deal.findViewById(R.id.cci_save));
        // This path goes to AccountEstablishmentActivity with the 保存成功! toast, not to
        // DirectoryTableActivity.
        started("AccountEstablishmentActivity");
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("郑十", server.company.profiles.get(c.id).get("corporation"));
        // The bank from the first save is still there, so the second form must have loaded the
        // bank list and sent it back.
        assertTrue(server.company.profiles.get(c.id).get("bankList").toString().contains("6226620000002222"));
    }

    /** Runs the taps with the network down: each request they send fails as a timeout would. */
    static void offline(Runnable taps) {
        // The current client is kept and put back in finally, so a failing assertion inside the
        // taps still restores the network for later tests.
        OkHttpClient online = HttpUtils.client;
        // The interceptor throws before any request goes out, so every call made through this
        // client fails as a timeout.
        HttpUtils.client = new OkHttpClient.Builder().addInterceptor(chain -> { throw new SocketTimeoutException("timeout"); }).build();
        try {
            taps.run();
        } finally {
            HttpUtils.client = online;
        }
    }

    /** The progress shown by the save closes and the app's usual network error is shown. */
    static void saveFailureShown() {
        // The latest dialog is taken as the save's progress dialog, so this must run right after
        // the save with no other dialog opened; it waits until the error toast is shown and that
        // dialog has closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.await(() -> "服务器开小差，请稍后再试".equals(ShadowToast.getTextOfLatestToast()) && !progress.isShowing(), WAIT));
    }

    /** A session with no company saves the profile (the company is created first) while the network is down. */
    @Test
    public void createCompanyOffline() {
        MzStore.User u = StandIn.newUser("沈云", "abc12345");
        // A token with no company and an empty enterprise id is the state before any company
        // exists, so the save must create the company first, and that request fails too.
        UserPrefs.setUserId(app, u.id);
        UserPrefs.setToken(app, store.issueToken(u.id, null).value);
        UserPrefs.setEnterpriseId(app, "");
        Activity edit = StandIn.launch(StandIn.intent(A + "CompleteCompanyInfoActivity"));
        type(edit, R.id.cci_company_name, "沈云设计室");
        type(edit, R.id.cci_address, "湖滨路2号");
        offline(() -> tap(edit.findViewById(R.id.cci_save)));
        saveFailureShown();
    }

    /** The administrator saves the company's profile while the network is down. */
    @Test
    public void saveProfileOffline() {
        MzStore.User u = StandIn.newUser("韩梅", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "韩梅花店");
        session(u, c);
        Activity edit = StandIn.launch(StandIn.intent(A + "CompleteCompanyInfoActivity"));
        assertTrue(StandIn.await(() -> "韩梅花店".equals(((TextView) edit.findViewById(R.id.cci_company_name)).getText().toString()), WAIT));
        type(edit, R.id.cci_address, "花园路9号");
        offline(() -> tap(edit.findViewById(R.id.cci_save)));
        saveFailureShown();
        // The failed save left no profile on the server.
        assertNull(server.company.profiles.get(c.id));
    }

    /** 设置: change the login phone with the password; the new phone logs in. */
    @Test
    public void changePhone() {
        MzStore.User u = StandIn.newUser("钱一", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "钱一商店");
        session(u, c);
        // The old number is kept to check it is freed; newPhone gives a number to move to.
        String old = u.phone, phone = StandIn.newPhone();
        Activity set = StandIn.launch(StandIn.intent(A + "SetAccountActivity"));
        picture(set, "set_account");
        type(set, R.id.set_account_new_phone, phone);
        type(set, R.id.set_account_phone_password, "abc12345");
        set.findViewById(R.id.set_account_modify_phone).performClick();
        // The shown phone changing is taken as the sign the request finished; the store, UserPrefs
        // and login must then agree on the new number.
        assertTrue(StandIn.await(() -> phone.equals(((TextView) set.findViewById(R.id.set_account_phone)).getText().toString()), WAIT));
        assertEquals(phone, u.phone);
        assertEquals(phone, UserPrefs.getPhone(app));
        assertNotNull(store.passwordLogin(phone, "abc12345"));
        assertNull(store.usersByPhone.get(old));
    }

    /** 设置: change the password knowing the old one; the new one logs in. */
    @Test
    public void changePassword() {
        MzStore.User u = StandIn.newUser("李二", "abc12345");
        session(u, store.createCompany(u.id, "李二书店"));
        Activity set = StandIn.launch(StandIn.intent(A + "SetAccountActivity"));
        type(set, R.id.set_account_old_password, "abc12345");
        type(set, R.id.set_account_new_password, "xyz98765");
        type(set, R.id.set_account_confirm_password, "xyz98765");
        set.findViewById(R.id.set_account_modify_password).performClick();
        // The 修改成功 toast is awaited before login is tried with the new password.
        assertTrue(StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertNotNull(store.passwordLogin(u.phone, "xyz98765"));
    }

    /** Account changes refused: a wrong old password, two new passwords that differ, a phone already registered. */
    @Test
    public void accountChangesRefused() {
        MzStore.User u = StandIn.newUser("张三丰", "abc12345");
        MzStore.User other = StandIn.newUser("张四", "abc12345");
        session(u, store.createCompany(u.id, "三丰武馆"));
        Activity set = StandIn.launch(StandIn.intent(A + "SetAccountActivity"));
        // A wrong old password is refused by the server, so its toast is awaited.
        type(set, R.id.set_account_old_password, "wrong123");
        type(set, R.id.set_account_new_password, "xyz98765");
        type(set, R.id.set_account_confirm_password, "xyz98765");
        set.findViewById(R.id.set_account_modify_password).performClick();
        assertTrue(StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        type(set, R.id.set_account_old_password, "abc12345");
        // Only the confirmation changes, so the new and confirmed passwords differ; this check
        // happens on the screen, so the toast is read at once and the old password still logs in.
        type(set, R.id.set_account_confirm_password, "xyz00000");
        set.findViewById(R.id.set_account_modify_password).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNotNull(store.passwordLogin(u.phone, "abc12345"));

        // The other user's number is already registered, so the change must be refused and the map
        // must still point this number at the same user.
        type(set, R.id.set_account_new_phone, other.phone);
        type(set, R.id.set_account_phone_password, "abc12345");
        set.findViewById(R.id.set_account_modify_phone).performClick();
        assertTrue(StandIn.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(u, store.usersByPhone.get(u.phone));
    }

    /** 设置 → 个人信息: my own staff record, and logout back to the login screen. */
    @Test
    public void userInfoAndLogout() {
        MzStore.User u = StandIn.newUser("陈东", "abc12345");
        session(u, store.createCompany(u.id, "陈东工坊"));
        Activity set = StandIn.launch(StandIn.intent(A + "SetAccountActivity"));
        set.findViewById(R.id.set_account_user_info).performClick();
        Activity info = open("UserInfoActivity");
        picture(info, "user_info");
        info.findViewById(R.id.user_info_detail).performClick();
        // The detail row's WorkerActivity is checked but not launched, so the logout tap is on the
        // same open info screen.
        started("WorkerActivity");
        info.findViewById(R.id.user_info_logout).performClick();
        started("LoginActivity");
        // Logout must clear the session that isLoggedIn reads, not only open the login screen.
        assertFalse(UserPrefs.isLoggedIn(app));
    }

    /** 个人信息 → 修改 → 保 存: my record shows the edit once the form closes. */
    @Test
    public void ownRecordShowsEdit() {
        MzStore.User u = StandIn.newUser("卫东", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "卫东商行");
        // A department d1 is added so the member's departmentId can be shown by name; the keys are
        // used as the roster data spells them.
        server.roster.departments(c.id).add(new java.util.HashMap<>(Map.of("departmentId", "d1", "departmentName", "财务部", "departmentFuncitonType", 11)));
        // The member's file gets a post and an address; the form's address showing marks that the
        // record has loaded.
        store.member(c.id, u.id).file.putAll(Map.of("postName", "会计", "departmentId", "d1", "oftenProvince", "北京市", "oftenCity", "北京市",
                "oftenArea", "东城区", "oftenDetail", "长安街1号"));
        session(u, c);
        Activity worker = StandIn.launch(StandIn.intent(A + "WorkerActivity"));
        assertTrue(StandIn.await(() -> "会计".equals(((TextView) worker.findViewById(R.id.worker_position)).getText().toString()), WAIT));
        tap(worker.findViewById(R.id.worker_modify));
        // The Intent is kept so the same request can be answered with the form's own result below;
        // the form's class is not checked.
        Intent next = StandIn.nextStarted(WAIT);
        Activity form = StandIn.launch(next);
        assertTrue(StandIn.await(() -> texts(form).contains("长安街1号"), WAIT));
        type(form, R.id.add_byhand_position_name, "出纳");
        tap(form.findViewById(R.id.tv_sure));
        assertTrue(StandIn.await(form::isFinishing, WAIT));
        // Robolectric does not deliver the result, so it is passed back by hand; WorkerActivity
        // must then show the new post.
        shadowOf(worker).receiveResult(next, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("出纳", ((TextView) worker.findViewById(R.id.worker_position)).getText().toString());
    }

    /** 我的 → 产品介绍. */
    @Test
    public void introduction() {
        Activity intro = StandIn.launch(StandIn.intent(A + "IntroductionActivity"));
        picture(intro, "introduction");
        assertTrue(texts(intro).contains("产品介绍"));
        // The back control must finish the screen.
        intro.findViewById(R.id.introduction_back).performClick();
        assertTrue(intro.isFinishing());
    }

    /** A PNG of the given colour in the app's cache, as a bill or attachment photo on the device. */
    String photo(String name, int color) throws Exception {
        // A 300x200 bitmap in one colour, written as PNG; the quality of 100 does not affect PNG
        // output, which is lossless.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The returned path is what tests pass as img_url or as an attachment.
        return f.getPath();
    }

    /** Long-presses the image and taps 下载 in the bubble it opens. */
    void download(View image) {
        // The long press is expected to show a PopupWindow whose first child is the 下载 item, which
        // is then clicked.
        image.performLongClick();
        PopupWindow bubble = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no 下载 bubble", bubble);
        View item = ((ViewGroup) bubble.getContentView()).getChildAt(0);
        assertEquals("下载", ((TextView) item).getText().toString());
        item.performClick();
    }

    static int savedCount() {
        // Counts PNG files at the top of external storage; listFiles gives null when the directory
        // cannot be listed, which counts as 0, and tests compare before and after counts.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".png"));
        return saved == null ? 0 : saved.length;
    }

    /** A bill's photo full screen (img_url), saved to the device by long press → 下载; an image that never loaded is not saved. */
    @Test
    public void bigImageSave() throws Exception {
        String path = photo("bill.png", Color.rgb(30, 120, 200));
        BigImgActivity big = StandIn.launch(StandIn.intent(A + "BigImgActivity").putExtra("img_url", path));
        // The bitmap field fills in once the image has decoded, and the save depends on it.
        assertTrue(StandIn.await(() -> big.bitmap != null, WAIT));
        picture(big, "big_img");
        int before = savedCount();
        download(big.findViewById(R.id.pop_img_view));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, savedCount());

        // A path that does not exist, so the image never loads; the 下载 tap must report 无法获取图片 and
        // add no file.
        BigImgActivity missing = StandIn.launch(StandIn.intent(A + "BigImgActivity").putExtra("img_url", path + ".gone"));
        download(missing.findViewById(R.id.pop_img_view));
        assertEquals("无法获取图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, savedCount());
    }

    /** Attachments paged full screen from the one tapped, each savable; in delete mode 删除 hands the page back (result 700). */
    @Test
    public void bigImageListDelete() throws Exception {
        ((MyApplication) app).setTags(new ArrayList<>(List.of(photo("a.png", Color.RED), photo("b.png", Color.GREEN))));
        // The two photo paths reach the screen through the application's tags, not the Intent;
        // position 1 starts on the second image and delete shows the delete control.
        Activity list = StandIn.launch(StandIn.intent(A + "BigImgListActivity").putExtra("position", 1).putExtra("delete", true));
        ViewPager pager = list.findViewById(R.id.pop_imglist_vp);
        assertEquals(1, pager.getCurrentItem());
        // One index mark is expected per image.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.ll_index)).getChildCount());
        // A condition that never holds, used as a 500 ms pause before the picture.
        StandIn.await(() -> false, 500);
        picture(list, "big_img_list");
        int before = savedCount();
        View page = pager.getChildAt(0);
        download(page.findViewById(R.id.pop_img_view));
        assertEquals(before + 1, savedCount());
        // The delete must finish the screen with result 700 and the shown position, 1, in the
        // result Intent.
        page.findViewById(R.id.fj_delete).performClick();
        assertEquals(700, shadowOf(list).getResultCode());
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra("position", -1));
        assertTrue(list.isFinishing());
    }

    /** The login screen's 用户协议 page; a tel: link dials, another link opens in the same page. */
    @Test
    public void webPageAndDial() {
        Activity login = StandIn.launch(StandIn.intent(A + "LoginActivity"));
        login.findViewById(R.id.login_agreement_service).performClick();
        Activity page = open("StrategyWebViewActivity");
        picture(page, "strategy_web_view");
        assertTrue(texts(page).contains("用户协议"));
        WebView web = page.findViewById(R.id.s_webview);
        // The agreement link opens this page in the WebView on the screen.
        assertEquals("http://www.ledger.example/agreement/protocol.html", shadowOf(web).getLastLoadedUrl());
        // The client is called directly; for a tel: link it must return true and start a VIEW
        // Intent carrying the same tel: data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = StandIn.nextStarted(WAIT);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // A web link is loaded in the same WebView and starts nothing, which the empty poll at the
        // end confirms.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.ledger.example/agreement/privacyPolicy.html");
        assertEquals("http://www.ledger.example/agreement/privacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        assertNull(StandIn.nextStarted(200));
    }

    /** Only the administrator sees the long-press tip on 公司信息 and opens the edit screen by long press. */
    @Test
    public void onlyAdminLongPressEdits() {
        MzStore.User admin = StandIn.newUser("冯雷", "abc12345");
        MzStore.Company c = store.createCompany(admin.id, "冯雷建材");
        MzStore.User staff = StandIn.newUser("褚电", "abc12345");
        store.addMember(c.id, staff.id, 0);
        session(staff, c);
        Activity seen = StandIn.launch(StandIn.intent(A + "CompanyInfoActivity"));
        assertTrue(StandIn.await(() -> texts(seen).contains("冯雷建材"), WAIT));
        // For the non-administrator the tip is INVISIBLE, and the long press starts nothing within
        // 300 ms.
        assertEquals(View.INVISIBLE, seen.findViewById(R.id.lctips).getVisibility());
        seen.findViewById(R.id.company_info_longclick).performLongClick();
        assertNull(StandIn.nextStarted(300));

        session(admin, c);
        // A new screen is launched after the session changes, since the first one was set up for
        // the staff member.
        Activity own = StandIn.launch(StandIn.intent(A + "CompanyInfoActivity"));
        assertTrue(StandIn.await(() -> texts(own).contains("长按可修改公司信息") && texts(own).contains("冯雷建材"), WAIT));
        own.findViewById(R.id.company_info_longclick).performLongClick();
        // The edit screen receives the loaded profile as a jsonString extra, which must hold the
        // company name.
        assertTrue(open("CompleteCompanyInfoActivity").getIntent().getStringExtra("jsonString").contains("冯雷建材"));
    }
}
