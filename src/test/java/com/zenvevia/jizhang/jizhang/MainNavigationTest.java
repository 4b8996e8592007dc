/*
 * Robolectric tests that log in a user whose company was just created and check where each entry
 * of the main screen leads: the home cards and menu grid, the bills tab's pages, the work bench,
 * the profile tab and a salary push notification. Entries are pressed after clearing the debounce
 * timestamp; opens then takes the next started intent, checks its class and, for the section
 * screen, its "position" extra, and launches it. Menu entries that start no screen instead switch
 * the main activity to its second tab and a page of its pager, which the test reads back.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.thirdparty.jpush.MyJPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.salary.ApprovalFragment;
import app.salary.FuKuanFragment;
import app.salary.MainFragment;
import app.salary.PiaoJuFragment;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import cn.jpush.android.api.NotificationMessage;
import stubs.server.MzStore;

/** The main screen's joins: home cards and menu grid, the 票据 pages, work bench, profile, push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MainNavigationTest {
    /**
     * MAIN2 is the section screen that the home cards and several menu entries open, each at its
     * own "position".
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.", MAIN2 = A + "Main2ListVerticalActivity";
    MainActivity main;

    @Before
    public void setUp() {
        MzStore.User u = StandIn.newUser("王五", "abc12345");
        StandIn.server().store().createCompany(u.id, "王五的公司" + u.phone);
        // setUp's user owns the company, so the home shows the owner's cards including the tax
        // card.
        main = (MainActivity) StandIn.loginToMain(u, "abc12345");
    }

    /** The next started screen is that class (with that "position" when given); it opens. */
    static Intent opens(String screen, int position) {
        // Waits up to 5000 ms for a started screen; the "position" check is skipped when position
        // is negative.
        Intent next = StandIn.nextStarted(5000);
        assertNotNull("nothing started, expected " + screen, next);
        assertEquals(screen, next.getComponent().getClassName());
        if (position >= 0) {
            assertEquals(position, next.getIntExtra("position", -1));
        }
        // Launching the screen makes sure it starts without failing, not only that its intent was
        // sent.
        StandIn.launch(next);
        return next;
    }

    void tab(int index) {
        // Selecting a tab switches the main activity's fragment; idling lets that switch run
        // before the test reads it.
        main.tabLayout.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        // Clears the debounce time so clicks in quick succession all count; the click's work is
        // left to opens, which waits for it.
        DebouncedClickListener.lastClickTime = 0;
        main.findViewById(id).performClick();
    }

    @Test
    public void eachCardOpensItsSection() {
        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        StandIn.texts(root, texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("消息", "票夹", "拍照", "打卡", "上下班不要忘记打卡哟~", "迟到")));
        StandIn.picture(root, "home");
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        // The close buttons of the six cards, in the order of the card list.
        int[] masks = {R.id.main_message_mask, R.id.main_piaoju_mask, R.id.main_clock_in_mask,
                R.id.main_roster_mask, R.id.main_salary_mask, R.id.main_2_tax_mask};
        // Section position each card opens, by card index: the clock-in card (index 2) opens
        // position 5, the tax card (index 5) position 4.
        int[] sections = {0, 1, 5, 2, 3, 4};
        for (int i = 0; i < masks.length; i++) {
            // Each card is scrolled into view first, since its views only exist once the list has
            // bound it.
            cards.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 5) {
                StandIn.picture(root, "home-end");
                TextView total = cards.findViewById(R.id.tax_thismonth_tatol);
                // The tax card's total text is filled in late, so the test waits until it ends
                // with "纳税总额".
                assertTrue(StandIn.await(() -> total.getText().toString().endsWith("纳税总额"), 5000));
            }
            click(masks[i]);
            opens(MAIN2, sections[i]);
        }
    }

    /** An employee's home: five cards (no tax), the own attendance calendar and the payslip tabs. */
    @Test
    public void employeeHomeShowsOwnCards() {
        MzStore.User boss = StandIn.newUser("赵六", "abc12345"), clerk = StandIn.newUser("钱七", "abc12345");
        MzStore store = StandIn.server().store();
        // Role 0 adds the clerk as an ordinary member, whose home has five cards and no tax card.
        store.addMember(store.createCompany(boss.id, "赵六的公司" + boss.phone).id, clerk.id, 0);
        main = (MainActivity) StandIn.loginToMain(clerk, "abc12345");
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        assertEquals(5, cards.getAdapter().getItemCount());
        // Card 2 is the attendance card, whose title names the current month.
        cards.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.picture(main.getWindow().getDecorView(), "home-employee");
        List<String> texts = new ArrayList<>();
        StandIn.texts(cards, texts);
        assertTrue(texts.toString(), texts.contains(DateUtils.getCurrentMonth() + "月考勤"));
    }

    @Test
    public void billCardCameraOpensCapture() {
        // Camera and storage rights are granted up front so the camera path opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.main_piaoju_camera_btn);
        opens(MAIN2, 1); // the first tap shows the bill folder, later taps the camera over the folder
        click(R.id.main_piaoju_camera_btn);
        Intent capture = opens("com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity", -1);
        opens(MAIN2, 1);
        // No bills have been taken yet, so the capture screen is told a bill count of 0.
        assertEquals(0, capture.getIntExtra("bill_size", -1));
        // Waits 1500 ms more to show that one tap started no second capture screen.
        Intent again = StandIn.nextStarted(1500);
        assertTrue("one tap, one capture screen", again == null || !again.getComponent().getClassName().endsWith("CaptureActivity"));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        RecyclerView grid = main.findViewById(R.id.fragment_2_linear_recycler_btn);
        // A null screen means the entry switches the main activity to its bills tab instead of
        // starting a screen.
        String[] screens = {MAIN2, null, A + "InvoiceActivity", MAIN2, null, A + "SearchTaxActivity", MAIN2, A + "VacateActivity"};
        // For a started section screen this is its expected "position", for a null screen the page
        // index of the bills tab's pager; -1 skips the check.
        int[] positions = {1, 1, -1, 2, 2, -1, 3, -1};
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            if (screens[i] != null) {
                Intent next = opens(screens[i], positions[i]);
                if (i == 5) {
                    // The finance hub is started with the current year and month as its "month"
                    // extra.
                    assertEquals(DateUtils.getCurrentYearMonth(), next.getStringExtra("month"));
                }
                continue;
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, main.tabLayout.getSelectedTabPosition());
            assertEquals(positions[i], ((MainFragment) main.fragments[1]).viewPager.getCurrentItem());
            // Goes back to the home tab so the next grid entry can be clicked.
            tab(0);
        }
    }

    @Test
    public void billsTabHoldsBillApprovalAndPaymentPages() {
        tab(1);
        ViewPager pager = ((MainFragment) main.fragments[1]).viewPager;
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        // The first page is added to the fragment manager as soon as the tab shows; the others are
        // only checked for their types.
        assertTrue(pages.getItem(0) instanceof PiaoJuFragment && pages.getItem(0).isAdded());
        assertTrue(pages.getItem(1) instanceof ApprovalFragment);
        assertTrue(pages.getItem(2) instanceof FuKuanFragment);
        assertEquals("付款", pages.getPageTitle(2));
        // Shows the payment page before the picture is taken.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.picture(main.getWindow().getDecorView(), "main-bills-tab");
    }

    @Test
    public void workBenchEntriesOpenWorkingScreens() {
        tab(2);
        StandIn.picture(main.getWindow().getDecorView(), "main-work-bench");
        click(R.id.work_bench_roster);
        opens(A + "RosterActivity", -1);
        click(R.id.work_bench_invoice);
        opens(A + "InvoiceActivity", -1);
        click(R.id.work_bench_salary);
        opens(A + "SalaryManagerActivity", -1);
        click(R.id.work_bench_ss);
        // The social security entry opens the section screen at position 3.
        opens(MAIN2, 3);
        click(R.id.work_bench_request);
        opens(A + "VacateActivity", -1);
    }

    @Test
    public void profileEntriesOpenTheirScreens() {
        tab(3);
        StandIn.picture(main.getWindow().getDecorView(), "main-profile");
        int[] ids = {R.id.myfragment_my_company, R.id.myfragment_tip, R.id.myfragment_introduct, R.id.myfragment_set_account};
        String[] screens = {"MyCompanyActivity", "WorkerActivity", "IntroductionActivity", "SetAccountActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            opens(A + screens[i], -1);
        }
    }

    /** A salary push opens the salary section without a "Month": it shows the current month's table. */
    @Test
    public void salaryPushWithoutMonthOpensCurrentMonth() {
        NotificationMessage push = new NotificationMessage();
        // Extras "2" mark a salary push, which opens the section screen at position 3.
        push.notificationExtras = "2";
        new MyJPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        Intent next = StandIn.nextStarted(5000);
        assertEquals(3, next.getIntExtra("position", -1));
        Activity salary = StandIn.launch(next);
        TextView title = salary.findViewById(R.id.salary_m_top);
        // With no month in the push, the salary table's title names the current month.
        assertEquals(DateUtils.getCurrentMonth() + "月工资表", title.getText().toString());
    }
}
