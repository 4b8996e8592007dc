package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.mzcfo.mz.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.util.UserPrefs;
import stubs.server.MzServer;
import stubs.server.MzStore;

/** Company details and profile, my company, account settings, user record, images and web pages (JOBS.md §2, §10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CompanyProfileTest {
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    static final long WAIT = 5000;

    MzServer server;
    MzStore store;
    Application app;

    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        app = RuntimeEnvironment.getApplication();
    }

    /** The app's session for the user in the company, as the login screens leave it. */
    void session(MzStore.User u, MzStore.Company c) {
        UserPrefs.setUserId(app, u.id);
        UserPrefs.setPhone(app, u.phone);
        UserPrefs.setToken(app, store.issueToken(u.id, c.id).value);
        UserPrefs.setEnterpriseId(app, c.id);
        UserPrefs.setCompanyName(app, c.name);
        UserPrefs.setAdminLevel(app, store.member(c.id, u.id).isAdmin);
        UserPrefs.setState(app, true);
    }

    /** Saves a profile on the stand-in directly, as an earlier CompleteCompanyInfoActivity save would. */
    void profile(MzStore.User u, MzStore.Company c, String json) {
        server.company.perfect(store.issueToken(u.id, c.id), JsonParser.parseString(json).getAsJsonObject());
    }

    static String texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return String.join("|", out);
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String started(String cls) {
        Intent next = StandIn.nextStarted(WAIT);
        assertNotNull("nothing started, expected " + cls, next);
        assertEquals(A + cls, next.getComponent().getClassName());
        return cls;
    }

    Activity open(String cls) {
        Intent next = StandIn.nextStarted(WAIT);
        assertNotNull("nothing started, expected " + cls, next);
        assertEquals(A + cls, next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    static void picture(Activity a, String name) {
        StandIn.picture(a.getWindow().getDecorView(), name);
    }

    /** 我的 → 我的公司 → 公司信息: the company's details with its nature, industry and banks. */
    @Test
    public void viewCompanyDetails() {
        MzStore.User u = StandIn.newUser("王五", "abc12345");
        MzStore.Company c = store.createCompany(u.id, "王五商贸有限公司");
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
        assertTrue(StandIn.await(() -> "王五".equals(((TextView) info.findViewById(R.id.cci_fr_name)).getText().toString()), WAIT));
        StandIn.await(() -> false, 300);
        picture(info, "company_info");
        String shown = texts(info);
        for (String s : new String[]{"王五商贸有限公司", "浙江省-杭州市-西湖区", "文三路1号", "一般人", "服务业", "工商银行", "6222000011112222", "建设银行"}) {
            assertTrue(s + " not in " + shown, shown.contains(s));
        }
    }
}
