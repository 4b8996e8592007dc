/*
 * Drives the attendance screens of the app under Robolectric. Each test logs a user in through
 * StandIn, opens ClockInActivity from the home's clock card and opens a page from its title row.
 * It fills the page's wheels and text fields, then sends through the approver sheet and checks
 * what landed in server.workflows and server.requests. Server state is seeded directly before the
 * screen opens, such as punches, shifts, leave types and earlier requests, so the screen loads it
 * on its first read. The helpers are built to be chained: tap drives every click, open and
 * approverSheet wait for async loads, and awaitItem and records poll until the expected data
 * appears or WAIT runs out.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.tool.activity.ClockInActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.attendance.clock.BusinessTravelFragment;
import app.attendance.clock.CompensatoryLeaveFragment;
import app.attendance.clock.EmployeeClockFragment;
import app.attendance.clock.LeaveApplyFragment;
import app.attendance.clock.LeaveApplyFragment2;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import stubs.server.Attendance;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Requests;
import stubs.server.Workflows;

/**
 * Requests from the attendance home (打卡 on the home's clock card → ClockInActivity, a title row
 * opens its page): trip, time off, document and purchase sent to an approver, clock-in exceptions,
 * the records and their cancelling, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AttendanceRequestTest {
    /**
     * Shared login password for both users created in setUp; every StandIn.loginToMain call passes
     * it back.
     */
    static final String PW = "abc12345";
    /**
     * Milliseconds handed to StandIn.await and to the hand-written polling loops before a check
     * fails.
     */
    static final long WAIT = 8000;
    /**
     * The year is read from the clock because the pages build dates in the current year, so the
     * expected strings such as YEAR + ".03.10" must follow it.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Recreated in setUp, so items() counts and item lookups see only what the current test and
     * its seed data produced.
     */
    MzServer server;
    MzStore store;
    /**
     * boss owns the company and is the approver picked in every sheet; clerk is the member who
     * files the requests.
     */
    MzStore.User boss, clerk;
    MzStore.Company company;

    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        boss = StandIn.newUser("赵六", PW);
        clerk = StandIn.newUser("钱七", PW);
        // Appending boss.phone keeps the company name distinct for each boss created.
        company = store.createCompany(boss.id, "请假公司" + boss.phone);
        // Without this membership, store.member(company.id, clerk.id) in punch and earlier would
        // have no employee number to copy.
        store.addMember(company.id, clerk.id, 0);
    }

    /** A tap, past the app's click debounces. */
    static void tap(View v) {
        // Both static debounce clocks are zeroed so taps fired back to back in one test are not
        // swallowed as double clicks.
        DebouncedClickListener.lastClickTime = 0;
        ClickThrottle2.lastTapTime = 0;
        v.performClick();
        // Running the main looper lets whatever the click posted, such as a dialog, fragment swap
        // or network callback, finish before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins, with single spaces, the strings StandIn.texts collects under v, so rows can be
     * matched with contains or startsWith.
     */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return String.join(" ", out);
    }

    /** Logs in, taps 打卡 on the home's clock card and opens the attendance home it starts. */
    ClockInActivity home(MzStore.User u) {
        // a screen an earlier main screen started late is passed over too
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Started screens left over from earlier logins were drained just above, so the first
        // intent seen after the tap belongs to this login.
        Activity main = StandIn.loginToMain(u, PW);
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        // The punch button sits on the card at adapter position 2; scrolling there first makes
        // sure its view is laid out before findViewById.
        cards.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.btn_field_punch));
        // Other screens the main screen started on its own (a system page, an implicit intent) are passed over.
        Intent next;
        // Polls for started intents until one names ClockInActivity or none comes within 5000 ms;
        // intents with no component are skipped, not dereferenced.
        do next = StandIn.nextStarted(5000);
        while (next != null && (next.getComponent() == null || !ClockInActivity.class.getName().equals(next.getComponent().getClassName())));
        assertNotNull("the attendance home was not started", next);
        return StandIn.launch(next);
    }

    /** Taps the home's title row of that name; the page it opens below. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(ClockInActivity a, String title) {
        RecyclerView rows = a.findViewById(R.id.rv_title_list);
        // The title rows fill only after the activity has loaded its permission list or already
        // shown a fragment; waiting on either covers both load orders.
        StandIn.await(() -> a.jurisdictionList != null || a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) != null, WAIT);
        StandIn.layout(a.getWindow().getDecorView());
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose text starts with the title is tapped, not just the first; a title
            // that prefixes another row's text would tap both.
            if (texts(rows.getChildAt(i)).startsWith(title)) tap(rows.getChildAt(i));
        }
        // A second layout attaches the fragment view the tap swapped in, so findFragmentById
        // returns the new page.
        StandIn.layout(a.getWindow().getDecorView());
        T page = (T) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        // For the trip page, the loop below keeps running the main looper until the wheels exist,
        // and fails the test once WAIT has passed.
        if (page instanceof BusinessTravelFragment) {
            // its wheels are built on the main thread once its own thread has read the cities
            BusinessTravelFragment trip = (BusinessTravelFragment) page;
            for (long end = System.currentTimeMillis() + WAIT; trip.mywheelLeaveMonth == null; ) {
                assertTrue(System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // A further simulated second of main-looper time lets delayed posts from the page's first
        // load run before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    /** Long-presses the page: its approver sheet, with the company's other people listed. */
    static Dialog approverSheet(View page) {
        // The approver sheet opens on a long press of the page's title, not a tap.
        page.findViewById(R.id.tv_title).performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView people = sheet.findViewById(R.id.pop_choose_worker_recycler);
        // The list is laid out again on each poll because its rows appear only after the company's
        // people load and a layout pass binds them.
        assertTrue(StandIn.await(() -> {
            StandIn.layout(sheet.getWindow().getDecorView());
            return people.getChildCount() > 0;
        }, WAIT));
        return sheet;
    }

    /** Picks the approver of that name in the sheet, which sends the request. */
    static void pick(Dialog sheet, String name) {
        RecyclerView people = sheet.findViewById(R.id.pop_choose_worker_recycler);
        for (int i = 0; i < people.getChildCount(); i++) {
            // As in open, every row containing the name is tapped, so a name that is part of
            // another would pick both.
            if (texts(people.getChildAt(i)).contains(name)) tap(people.getChildAt(i));
        }
    }

    /**
     * Sets the wheel's index directly, with no scroll gesture; callers pass zero-based indexes.
     */
    static void wheel(View root, int id, int index) {
        ((MyWheelView) root.findViewById(id)).setSelectedItemIndex(index);
    }

    /**
     * Returns null on an empty list; the size check and the get both run under the workflows lock
     * so a concurrent submit cannot slip in between them.
     */
    Workflows.Item lastItem() {
        List<Workflows.Item> items = server.workflows.items;
        synchronized (server.workflows) {
            return items.isEmpty() ? null : items.get(items.size() - 1);
        }
    }

    int items() {
        synchronized (server.workflows) {
            return server.workflows.items.size();
        }
    }

    /** The clerk's new item of that type, past the first {@code before} items. */
    Workflows.Item awaitItem(String type, int before) {
        // A one-slot array lets the polling lambda hand out the matched item, since a lambda may
        // only capture effectively final locals.
        Workflows.Item[] found = new Workflows.Item[1];
        assertTrue("no item " + type, StandIn.await(() -> {
            // Only the newest item is checked, and only once the count has passed before, so an
            // older item of the same type cannot satisfy the wait.
            Workflows.Item i = items() > before ? lastItem() : null;
            // The assignment inside the condition is always non-null here; it stores the match as
            // a side effect of the successful test.
            return i != null && i.submitterId.equals(clerk.id) && i.type.equals(type) && (found[0] = i) != null;
        }, WAIT));
        return found[0];
    }

    /** The dialog shown last, laid out. */
    static Dialog latest() {
        Dialog d = ShadowDialog.getLatestDialog();
        StandIn.layout(d.getWindow().getDecorView());
        return d;
    }

    /** A punch of the clerk at the place on an earlier day of this month (on the month's first, the next day). */
    Attendance.Punch punch(int type, int category, String at, String required) {
        Calendar day = Calendar.getInstance();
        // Yesterday normally, tomorrow on the 1st, so the punch stays in the current month: on the
        // 15th the date is the 14th, on the 1st it is the 2nd.
        day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Attendance.Punch p = new Attendance.Punch();
        // Prefixing a fresh phone number gives each punch its own id.
        p.id = "9" + StandIn.newPhone();
        p.companyId = company.id;
        p.userId = clerk.id;
        p.employeeNo = store.member(company.id, clerk.id).id;
        p.date = date;
        p.type = type;
        p.category = category;
        p.placeName = "总部";
        // The required time gets seconds appended, so "09:00" becomes date + " 09:00:00".
        p.requiredClockTime = date + " " + required + ":00";
        try {
            // Parsed in the default time zone, so "09:20" with a required "09:00" records a
            // clock-in twenty minutes after the required time of that day.
            p.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + at).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        // The punch is added under the attendance state lock, the same object other code
        // synchronizes on when reading punches.
        synchronized (server.attendance.state) {
            server.attendance.state.punches.add(p);
        }
        return p;
    }

    /** From the clock page: long-press, 异常打卡, tick the row that reads so, fill the request to the boss. */
    void askForClockRecord(ClockInActivity a, String row, String reason) {
        // The clock page must both be the current fragment and have its month data loaded, or the
        // abnormal-punch rows below would be empty.
        assertTrue(StandIn.await(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof EmployeeClockFragment
                && ((EmployeeClockFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment)).monthData != null, WAIT));
        View page = a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment).getView();
        // The long press opens a menu dialog whose cl_abnormal entry opens the batch list of
        // exception rows.
        page.findViewById(R.id.cl_clock_in_staff_person).performLongClick();
        tap(latest().findViewById(R.id.cl_abnormal));
        Dialog batch = latest();
        RecyclerView rows = batch.findViewById(R.id.rv_list);
        // The picture is taken before any row is ticked, showing the list as first shown.
        StandIn.picture(batch.getWindow().getDecorView(), "request-clock-records");
        // Rows whose text contains the given word are ticked; the request then carries exactly
        // those punch ids, as clockExceptionsSentToApprover asserts.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(row)) tap(rows.getChildAt(i));
        }
        tap(batch.findViewById(R.id.btn_commit));
        Dialog apply = latest();
        tap(apply.findViewById(R.id.apply_salary_approver));
        // The approver list is a separate dialog opened by the field tap, so it is looked up as
        // the latest dialog, not inside apply.
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.choose_shenpi_item_recycler);
        assertTrue(StandIn.await(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0, WAIT));
        StandIn.layout(people);
        // The first listed person is picked; with two members and the clerk filing, the test
        // expects that to be the boss.
        tap(people.getChildAt(0));
        ((TextView) apply.findViewById(R.id.apply_baoxiao_reason_text)).setText(reason);
        StandIn.layout(apply.getWindow().getDecorView());
        StandIn.picture(apply.getWindow().getDecorView(), "request-clock-" + row);
        // Committing sends the request and, per the caller's check, finishes the activity, so each
        // request needs a fresh home.
        tap(apply.findViewById(R.id.btn_commit));
    }

    /** A late clock-in asked alone, then the missed clock-out of that day, each an item for the boss. */
    @Test
    public void clockExceptionsSentToApprover() {
        // The shift must exist before the home opens, or the clock page would have no required
        // times to compare the punches against.
        timeOffRules();
        Attendance.Punch late = punch(1, 1, "09:20", "09:00");
        Attendance.Punch missed = punch(3, 2, "18:00", "18:00");
        // Counted before any UI runs, so awaitItem ignores items created in seeding.
        int before = items();
        ClockInActivity a = home(clerk);
        askForClockRecord(a, "迟到", "地铁故障");
        Workflows.Item item = awaitItem("93", before);
        assertTrue(item.waitsOn(boss.id, Workflows.PENDING));
        assertEquals("迟到打卡", item.data.get("title"));
        assertEquals("地铁故障", item.data.get("text"));
        assertEquals(Arrays.asList(late.id), item.data.get("attendanceRecordIds"));
        // The activity closes after sending, so the second request below opens the home again.
        assertTrue(StandIn.await(a::isFinishing, WAIT));

        askForClockRecord(home(clerk), "缺卡", "忘记打卡");
        // before + 1 skips the first request's item, which is still in the list.
        item = awaitItem("92", before + 1);
        assertEquals("忘记打卡", item.data.get("text"));
        assertEquals(Arrays.asList(missed.id), item.data.get("attendanceRecordIds"));
        // Reads the flag the server set on the first punch's record once its request was filed,
        // and checks it is still set after the second request.
        assertEquals("2", late.workflowState);
    }

    /** The clerk clocks 09:00-18:00 every day; the company has the leave type 调休假. */
    void timeOffRules() {
        Attendance att = server.attendance.state;
        // A place with a 300 radius at those coordinates, named the same as the placeName written
        // by punch.
        Attendance.Place place = att.addPlace(company.id, "总部", 121.47, 31.23, 300);
        // The shift runs all seven days, so a punch or time-off day in any weekday falls on a
        // workday.
        att.addGroup(company.id, "行政组", att.addShift(company.id, "白班", "1,2,3,4,5,6,7", "09:00-18:00"), Arrays.asList(place), clerk.id, boss.id);
        // The time-off page waits for this leave type in timeOffPage; without it the page never
        // finishes loading.
        server.requests.state.addLeaveType(company.id, "调休假");
    }

    /** An earlier request of the clerk, pending or approved by the boss. */
    Requests.Request earlier(String type, String title, String start, String end, boolean approved) {
        // Fills both the request record and the workflow item with the same title and times,
        // because the record screens show the request while its state comes from the item.
        Requests.Request r = new Requests.Request();
        r.companyId = company.id;
        r.userId = clerk.id;
        r.employeeNo = store.member(company.id, clerk.id).id;
        r.type = type;
        r.title = title;
        r.text = "";
        r.typeId = "";
        r.startTime = start;
        r.endTime = end;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", title);
        data.put("startTime", start);
        data.put("endTime", end);
        // The item is submitted by the clerk with the boss as sole approver, so it counts as one
        // of the items before any UI runs.
        r.item = server.workflows.submit(company.id, clerk.id, type, Arrays.asList(boss.id), data);
        // Approval is done as the boss, giving the approved state that later tests check stays
        // unchanged.
        if (approved) server.workflows.approve(r.item, boss.id, "");
        // Returns whatever the requests store hands back from add, which callers then read item
        // state from.
        return server.requests.state.add(r);
    }

    /** Opens the 调休 page, past its first-time tips, with the company's 调休假 setting and leave types loaded. */
    CompensatoryLeaveFragment timeOffPage(ClockInActivity a) {
        CompensatoryLeaveFragment f = open(a, "调休");
        // The tips dialog appears on the first opening of the page; closing it with the back icon
        // reaches the form.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("《调休》", ((TextView) tips.findViewById(R.id.tv_no_data_title)).getText().toString());
        tap(tips.findViewById(R.id.pop_iv_back));
        // The form can compute hours only after the setting flag, time list and leave types have
        // all loaded.
        assertTrue(StandIn.await(() -> f.hasLeaveSetting && f.timeList != null && f.leaveTypes != null && !f.leaveTypes.isEmpty(), WAIT));
        return f;
    }

    /** Opens the trip page's wheels, picks the month's days (indexes from 0) and confirms them. */
    static void tripDays(View page, int month, int from, int to) {
        // Wheel indexes are zero-based: month 2 with days 9 and 11 reads 03.10 - 03.12 and 2天, as
        // tripSentToApprover asserts.
        tap(page.findViewById(R.id.v_click));
        wheel(page, R.id.mywheel_leave_month, month);
        wheel(page, R.id.mywheel_leave_day, from);
        wheel(page, R.id.mv_end_day, month);
        wheel(page, R.id.mv_end_month, to);
        tap(page.findViewById(R.id.tv_sure));
    }

    /** Picks the time on the page's wheels, month 3 day 10 from the hour to the hour, and confirms it. */
    static void pickTime(View page, int from, int to) {
        tap(page.findViewById(R.id.v_click));
        // Month index 2 and day index 9 are March 10th; the end wheels get the same day, so the
        // range never crosses days.
        wheel(page, R.id.mywheel_leave_month, 2);
        wheel(page, R.id.mywheel_leave_day, 9);
        // The time wheels index whole hours from 0, so 8 reads 08:00 and 12 reads 12:00.
        wheel(page, R.id.mywheel_leave_time, from);
        wheel(page, R.id.mv_end_month, 2);
        wheel(page, R.id.mv_end_day, 9);
        wheel(page, R.id.mv_end_time, to);
        tap(page.findViewById(R.id.tv_sure));
    }

    /** Time off: the hours on the wheels, measured against the shift, and the reason. */
    @Test
    public void timeOffSentToApprover() {
        timeOffRules();
        ClockInActivity a = home(clerk);
        CompensatoryLeaveFragment f = timeOffPage(a);
        View page = f.getView();
        // The hours fall on the same day, March 10th, from 08:00 to 12:00.
        pickTime(page, 8, 12);
        assertEquals(YEAR + ".03.10 08:00 - 12:00", ((TextView) page.findViewById(R.id.tv_leave_type)).getText().toString());
        // Measured against the 09:00-18:00 shift, 08:00-12:00 counts only 09:00-12:00, so three
        // hours, not four.
        assertEquals("调休时长 3小时", ((TextView) page.findViewById(R.id.tv_leave_time1)).getText().toString());
        ((TextView) page.findViewById(R.id.apply_baoxiao_reason_text)).setText("家中有事");
        StandIn.picture(page, "request-time-off");
        // Picking the approver in the sheet is itself the send; there is no separate submit
        // button.
        pick(approverSheet(page), "赵六");

        // Zero as the count works here because nothing was seeded into workflows before this
        // request.
        Workflows.Item item = awaitItem("97", 0);
        assertTrue(item.waitsOn(boss.id, Workflows.PENDING));
        assertEquals("调休假", item.data.get("title"));
        assertEquals("家中有事", item.data.get("text"));
        assertEquals(YEAR + "-03-10 08:00:00", item.data.get("startTime"));
        assertEquals(YEAR + "-03-10 12:00:00", item.data.get("endTime"));
    }

    /** The list of a record screen once it holds that many rows, laid out. */
    static String records(Activity records, int rows) {
        // Every record and employee list screen uses the same RecyclerView id, so one helper reads
        // them all.
        RecyclerView list = records.findViewById(R.id.recycler_clock_setting);
        // Waits for an exact row count, not a minimum, so a stray extra record fails the wait
        // rather than passing.
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows, WAIT));
        StandIn.layout(records.getWindow().getDecorView());
        return texts(list);
    }

    /** Taps an entry of an approver sheet: the screen it starts, opened. */
    static Activity follow(Dialog sheet, int entry, String screen) {
        // Sheet entries start other activities instead of changing the page, so the next started
        // intent is read and launched by hand.
        tap(sheet.findViewById(entry));
        Intent next = StandIn.nextStarted(5000);
        assertNotNull(next);
        assertEquals("com.zenvevia.jizhang.jizhang.tool.activity." + screen, next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    /**
     * Time off over the hours of a pending one: the page asks, withdraws that one and sends the new
     * one; the 调休记录 list shows both.
     */
    @Test
    public void timeOffReplacesPendingOneAndRecordsList() {
        timeOffRules();
        // Pending 09:00-18:00 on March 10th overlaps the 09:00-12:00 picked below, which raises
        // the conflict dialog.
        Requests.Request old = earlier(Requests.TIME_OFF, "调休假", YEAR + "-03-10 09:00:00", YEAR + "-03-10 18:00:00", false);
        int before = items();
        ClockInActivity a = home(clerk);
        CompensatoryLeaveFragment f = timeOffPage(a);
        View page = f.getView();
        pickTime(page, 9, 12);
        ((TextView) page.findViewById(R.id.apply_baoxiao_reason_text)).setText("家中有事");
        pick(approverSheet(page), "赵六");
        // The conflict dialog appears only after the page has fetched earlier requests, so its
        // confirm button is awaited.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure) != null, WAIT));
        Dialog ask = latest();
        assertEquals("继续申请调休，会撤回请假申请，\n是否继续？", ((TextView) ask.findViewById(R.id.sure_dialog_content)).getText().toString());
        assertTrue(texts(ask.getWindow().getDecorView()).contains("调休假申请 -  待审批"));
        StandIn.picture(ask.getWindow().getDecorView(), "request-conflict");
        // Nothing is sent while the dialog is open; the new item appears only after the
        // confirmation.
        assertEquals(before, items());
        // Confirming withdraws the pending request before the new one is sent.
        tap(ask.findViewById(R.id.sure_dialog_sure));

        Workflows.Item item = awaitItem("97", before);
        assertEquals(YEAR + "-03-10 12:00:00", item.data.get("endTime"));
        // Checks the state the withdrawal left on the earlier item.
        assertEquals("9", old.item.state);
        Activity records = follow(approverSheet(page), R.id.cl_leave_record, "LeaveRecordActivity");
        String shown = records(records, 2);
        // The list counts the whole span: 09:00-12:00 is 3.0 hours and the withdrawn 09:00-18:00
        // is 9.0, unlike the shift-based 3小时 on the form.
        assertTrue(shown, shown.contains("调休假申请 - 待审批 " + YEAR + ".03.10 09:00 - 12:00（3.0小时）"));
        assertTrue(shown, shown.contains("调休假申请 - 已撤销 " + YEAR + ".03.10 09:00 - 18:00（9.0小时）"));
        StandIn.picture(records.getWindow().getDecorView(), "request-time-off-records");
    }

    /** A time off that ends a quarter past the hour counts the quarter as a quarter hour in its records list. */
    @Test
    public void timeOffRecordCountsItsMinutes() {
        timeOffRules();
        // Only seeded, never sent: the page is opened just to reach its records entry.
        earlier(Requests.TIME_OFF, "调休假", YEAR + "-03-10 09:00:00", YEAR + "-03-10 12:15:00", false);
        View page = timeOffPage(home(clerk)).getView();
        String shown = records(follow(approverSheet(page), R.id.cl_leave_record, "LeaveRecordActivity"), 1);
        // 09:00 to 12:15 is 3 hours and 15 minutes, shown as 3.25.
        assertTrue(shown, shown.contains(YEAR + ".03.10 09:00 - 12:15（3.25小时）"));
    }

    /** A trip over an approved leave already over: the page refuses to cancel it, and sends nothing. */
    @Test
    public void approvedLeaveOverIsNotCancelled() {
        // Approved for January 1st, a day already past for the test's year, and the trip below
        // overlaps it.
        Requests.Request leave = earlier(Requests.LEAVE, "事假", YEAR + "-01-01 09:00:00", YEAR + "-01-01 18:00:00", true);
        int before = items();
        ClockInActivity a = home(clerk);
        BusinessTravelFragment f = open(a, "出差");
        View page = f.getView();
        // Month 0, days 0 to 1: January 1st to 2nd, overlapping the approved leave.
        tripDays(page, 0, 0, 1);
        ((TextView) page.findViewById(R.id.apply_baoxiao_reason_text)).setText("年初出差");
        pick(approverSheet(page), "赵六");
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure) != null, WAIT));
        Dialog ask = latest();
        assertEquals("继续申请出差，会销假请假申请，\n是否继续？", ((TextView) ask.findViewById(R.id.sure_dialog_content)).getText().toString());
        tap(ask.findViewById(R.id.sure_dialog_sure));
        // After the confirmation the page refuses with a conflict toast instead of cancelling the
        // leave.
        assertEquals("申请时间与已提交的请假时间有冲突，请选择其他时间", ShadowToast.getTextOfLatestToast());
        // Two more simulated seconds give any delayed send time to run before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The leave's item keeps the state set by the approval in earlier.
        assertEquals("4", leave.item.state);
        assertEquals(before, items());
    }

    /** The pages check what they need before sending: time and reason, title and content. */
    @Test
    public void requestsMissingFieldsNotSent() {
        int before = items();
        ClockInActivity a = home(clerk);
        View trip = ((Fragment) open(a, "出差")).getView();
        pick(approverSheet(trip), "赵六");
        // The page checks time first: with no days picked, the time message shows even though the
        // reason is empty too.
        assertEquals("请选择出差时间", ShadowToast.getTextOfLatestToast());
        tripDays(trip, 2, 9, 11);
        pick(approverSheet(trip), "赵六");
        // With days picked, the reason is the next field checked.
        assertEquals("请输入出差原因", ShadowToast.getTextOfLatestToast());

        View doc = ((Fragment) open(a, "文档")).getView();
        pick(approverSheet(doc), "赵六");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) doc.findViewById(R.id.tv_leave_title1)).setText("周报");
        pick(approverSheet(doc), "赵六");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Two more seconds of looper time let a late send show up before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, items());
    }

    /** The boss picks an employee from the 调休 page's sheet and sees that one's time off and leave. */
    @Test
    public void adminSeesAnEmployeesRecords() {
        timeOffRules();
        earlier(Requests.TIME_OFF, "调休假", YEAR + "-03-10 09:00:00", YEAR + "-03-10 12:00:00", false);
        earlier(Requests.LEAVE, "事假", YEAR + "-03-11 09:00:00", YEAR + "-03-11 18:00:00", true);
        ClockInActivity a = home(boss);
        View page = timeOffPage(a).getView();
        // For the boss the sheet's records entry opens the employee list instead of the boss's own
        // records.
        Activity people = follow(approverSheet(page), R.id.cl_leave_record, "OverTimeEmployeeSetActivity");
        String names = records(people, 2);
        assertTrue(names, names.contains("钱七") && names.contains("赵六"));
        StandIn.picture(people.getWindow().getDecorView(), "request-employees");
        RecyclerView list = people.findViewById(R.id.recycler_clock_setting);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("钱七")) tap(list.getChildAt(i));
        }
        // The tap on the clerk's row starts a screen whose intent is read here to check its type
        // extra before launching it.
        Intent next = StandIn.nextStarted(5000);
        // The extra tells the record screen which kind of request to list; from the 调休 page it is
        // CompensatoryLeave.
        assertEquals("CompensatoryLeave", next.getStringExtra("type"));
        String shown = records(StandIn.launch(next), 1);
        assertTrue(shown, shown.contains("调休假申请 - 待审批"));

        // The attendance settings entry leads to the same employee list, but the clerk's row now
        // opens a list of all leave kinds.
        people = follow(approverSheet(page), R.id.cl_attendance_settings, "OverTimeEmployeeSetActivity");
        records(people, 2);
        list = people.findViewById(R.id.recycler_clock_setting);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("钱七")) tap(list.getChildAt(i));
        }
        // Two rows: the approved 事假 and the pending 调休假 seeded above.
        Activity leave = StandIn.launch(StandIn.nextStarted(5000));
        shown = records(leave, 2);
        assertTrue(shown, shown.contains("事假申请 - 审批同意") && shown.contains("调休假申请 - 待审批"));
        StandIn.picture(leave.getWindow().getDecorView(), "request-employee-leave");
    }

    /** A document: its title and content; a purchase the same on its own page, each its own kind. */
    @Test
    public void documentAndPurchaseSentToApprover() {
        ClockInActivity a = home(clerk);
        LeaveApplyFragment doc = open(a, "文档");
        View page = doc.getView();
        ((TextView) page.findViewById(R.id.tv_leave_title1)).setText("年度总结");
        ((TextView) page.findViewById(R.id.apply_baoxiao_reason_text)).setText("今年完成三个项目");
        StandIn.picture(page, "request-document");
        pick(approverSheet(page), "赵六");
        // Each page sends its own type code; the document sends one and the purchase another, as
        // awaited below.
        Workflows.Item item = awaitItem("80", 0);
        assertTrue(item.waitsOn(boss.id, Workflows.PENDING));
        assertEquals("年度总结", item.data.get("title"));
        assertEquals("今年完成三个项目", item.data.get("text"));

        LeaveApplyFragment2 buy = open(a, "采购");
        page = buy.getView();
        ((TextView) page.findViewById(R.id.tv_leave_title1)).setText("办公用品");
        ((TextView) page.findViewById(R.id.apply_baoxiao_reason_text)).setText("打印纸十箱");
        StandIn.picture(page, "request-purchase");
        pick(approverSheet(page), "赵六");
        // Zero works again because awaitItem checks only the newest item, which is now the
        // purchase.
        item = awaitItem("60", 0);
        assertTrue(item.waitsOn(boss.id, Workflows.PENDING));
        assertEquals("办公用品", item.data.get("title"));
        assertEquals("打印纸十箱", item.data.get("text"));
        // The purchase page's records entry opens the document records screen, headed 采购记录 for
        // this kind.
        Activity records = follow(approverSheet(page), R.id.cl_leave_record, "DocumentRecordActivity");
        String shown = records(records, 1);
        assertTrue(shown, shown.contains("待审批 办公用品 打印纸十箱"));
        assertTrue(texts(records.getWindow().getDecorView()).startsWith("返回 采购记录"));
        StandIn.picture(records.getWindow().getDecorView(), "request-purchase-records");
    }

    /** A trip: the city and days on the page's wheels, reason and money, to the approver picked. */
    @Test
    public void tripSentToApprover() {
        ClockInActivity a = home(clerk);
        BusinessTravelFragment f = open(a, "出差");
        View page = f.getView();
        assertTrue(StandIn.await(() -> f.mywheelLeaveMonth != null, WAIT));
        int zhejiang = 0;
        while (!f.provinces.get(zhejiang).getName().equals("浙江省")) zhejiang++;
        wheel(page, R.id.pop_province_wv, zhejiang);
        ((TextView) page.findViewById(R.id.apply_baoxiao_reason_text)).setText("拜访客户");
        ((TextView) page.findViewById(R.id.wsinfo_fine_edit)).setText("1500");
        tripDays(page, 2, 9, 11);
        // Days 10 to 12 show as 2天, the count of nights between the two dates.
        assertEquals(YEAR + ".03.10 - 03.12  2天", ((TextView) page.findViewById(R.id.tv_leave_time1)).getText().toString());
        assertEquals("浙江省-杭州市", ((TextView) page.findViewById(R.id.tv_leave_type)).getText().toString());
        StandIn.picture(page, "request-trip");
        tap(page.findViewById(R.id.v_click));
        StandIn.picture(page, "request-trip-wheels");
        Dialog sheet = approverSheet(page);
        StandIn.picture(sheet.getWindow().getDecorView(), "request-approver-sheet");
        pick(sheet, "赵六");

        Workflows.Item item = awaitItem("70", 0);
        assertEquals(Arrays.asList(boss.id), item.approverIds);
        assertTrue(item.waitsOn(boss.id, Workflows.PENDING));
        assertEquals("浙江省杭州市", item.data.get("title"));
        assertEquals("拜访客户", item.data.get("text"));
        // Trip times carry midnight, unlike time off, because the trip wheels pick whole days.
        assertEquals(YEAR + "-03-10 00:00:00", item.data.get("startTime"));
        assertEquals(YEAR + "-03-12 00:00:00", item.data.get("endTime"));
        // The amount typed into the fine field is sent as the string totalAmt.
        assertEquals("1500", item.data.get("totalAmt"));
        Activity records = follow(approverSheet(page), R.id.cl_leave_record, "BusinessTravelRecordActivity");
        String shown = records(records, 1);
        assertTrue(shown, shown.contains("浙江省杭州市申请 - 待审批 " + YEAR + ".03.10 - 03.12（2天）"));
        StandIn.picture(records.getWindow().getDecorView(), "request-trip-records");
    }

    /** 出差记录's 筛选 opens the panel of types: 全部, then the company's leave types. */
    @Test
    public void tripRecordsFilterListsTypes() {
        server.requests.state.addLeaveType(company.id, "年假");
        StandIn.loginToMain(clerk, PW);
        // The record screen is launched straight from an intent with the clerk's employee number
        // and user id, with no home or page in between.
        Activity records = StandIn.launch(StandIn.intent("com.zenvevia.jizhang.jizhang.tool.activity.BusinessTravelRecordActivity")
                .putExtra("EmployeeNo", store.member(company.id, clerk.id).id).putExtra("UserId", clerk.id).putExtra("EmployeeName", ""));
        android.widget.GridView types = records.findViewById(R.id.gv);
        // Two types: 全部 first, then the one leave type added above.
        assertTrue(StandIn.await(() -> types.getCount() == 2, WAIT));
        tap(records.findViewById(R.id.attendance_top1));
        StandIn.layout(records.getWindow().getDecorView());
        // Tapping the top 筛选 opens the panel whose texts list the grid's types in order.
        assertEquals("全部 年假", texts(records.findViewById(R.id.cl_select)));
    }
}
