/*
 * Robolectric tests that seed the server's MzStore and Attendance state directly, drive the app's
 * attendance screens, and check the day marks, month counts and workflow items that result. Each
 * test first calls staff() to create the administrator, company, place, shift and group, then adds
 * data with punch() and leave(). It reaches the screens through StandIn, through
 * AttendanceRequestTest.home, or through explicit EmployeeClockInActivity intents. Asynchronous
 * results are polled with StandIn.await under the WAIT limit, and tap() zeroes the static
 * last-click times of DebouncedClickListener and ClickThrottle2 before each click.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.calendar_view.CalendarView;
import com.zenvevia.jizhang.jizhang.tool.activity.ClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.utils.WeekUtil;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.attendance.clock.EmployeeClockFragment;
import app.recycler2.CalendarDay;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import stubs.server.Attendance;
import stubs.server.MzStore;
import stubs.server.Workflows;

/**
 * The month's attendance and its approval, against the server stand-in: the day states it counts
 * from the punches and the shift, the administrator's sheet, its submission and its history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AttendanceMonthTest {
    /**
     * T is the package prefix used to build and compare tool activity class names.
     */
    static final String PW = "abc12345", T = "com.zenvevia.jizhang.jizhang.tool.activity.";
    static final long WAIT = 8000;
    /**
     * store and att are the server's company data and attendance state; tests change them directly
     * instead of going through the app.
     */
    final MzStore store = StandIn.server().store();
    final Attendance att = StandIn.server().attendance.state;
    /**
     * The current date drives both the seeded punches and the expected marks, so results depend on
     * how far into the month the run is; on day 1 there are no earlier days to mark absent.
     */
    final LocalDate today = LocalDate.now();
    /**
     * Set by staff(); punch, home and leave read them, so staff has to run first in each test.
     */
    MzStore.Company company;
    MzStore.User admin;

    /** A company whose administrator and the named employees clock in one group on that shift. */
    List<MzStore.User> staff(String week, String period, String... names) {
        // The administrator is created first and owns the company; each name then gets its own
        // user, added as a member.
        admin = StandIn.newUser("管理员", PW);
        company = store.createCompany(admin.id, "考勤公司" + admin.phone);
        List<MzStore.User> users = new ArrayList<>();
        for (String name : names) {
            MzStore.User u = StandIn.newUser(name, PW);
            store.addMember(company.id, u.id, 0);
            users.add(u);
        }
        Attendance.Place place = att.addPlace(company.id, "总部", 121.47, 31.23, 300);
        // The shift takes week as comma-separated ISO weekday numbers and period as start-end;
        // only the named users' ids are passed as group members.
        att.addGroup(company.id, "行政组", att.addShift(company.id, "白班", week, period), Arrays.asList(place),
                users.stream().map(u -> u.id).toArray(String[]::new));
        return users;
    }

    /** A punch as the clock-in screen stores it (category 1 in, 2 out), on that day at that time. */
    void punch(MzStore.User u, LocalDate day, String time, int category, String required) {
        Attendance.Punch p = new Attendance.Punch();
        p.companyId = company.id;
        p.userId = u.id;
        p.employeeNo = store.member(company.id, u.id).id;
        p.category = category;
        p.placeName = "总部";
        p.inRange = true;
        p.requiredClockTime = day + " " + required + ":00";
        att.addPunch(p);
        p.date = day.toString();
        // The "HH:mm" time is cut into its first two and last two characters, so "09:10" becomes
        // 09:10 on that day in the system zone, stored as epoch milliseconds.
        p.time = day.atTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static void tap(View v) {
        DebouncedClickListener.lastClickTime = 0;
        ClickThrottle2.lastClickTime = ClickThrottle2.lastSwipeTime = 0;
        assertTrue(v.performClick());
        // Draining the main looper runs work the click posted to the main thread before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each marked day of the month shown (day of month to its labels), as the calendar draws them. */
    static Map<Integer, String> marks(CalendarView calendar) {
        Map<Integer, String> m = new HashMap<>();
        for (CalendarDay d : calendar.schemes.values()) {
            // A day with events shows its labels joined by spaces, and a day without events shows
            // its note. Days where this text is empty are left out, so the map's size is the
            // number of marked days.
            String labels = d.getEvents() == null || d.getEvents().isEmpty() ? d.getNote()
                    : d.getEvents().stream().map(CalendarDay.CalendarDayScheme::getLabel).collect(Collectors.joining(" "));
            if (!labels.isEmpty()) m.put(d.getDay(), labels);
        }
        return m;
    }

    /** The attendance home (打卡 on the home's clock card), its month page loaded; the administrator taps its 打卡 row. */
    EmployeeClockFragment home(MzStore.User u) {
        // Reuses AttendanceRequestTest's login to the clock-in screen; only the administrator then
        // has to open the "打卡" row.
        ClockInActivity a = new AttendanceRequestTest().home(u);
        if (u == admin) AttendanceRequestTest.open(a, "打卡");
        EmployeeClockFragment[] f = new EmployeeClockFragment[1];
        // The one-element array lets the lambda hand out the fragment it found; the wait ends only
        // once that fragment's month data has loaded.
        assertTrue(StandIn.await(() -> (f[0] = (EmployeeClockFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment)) != null
                && f[0].monthDataLoaded, WAIT));
        return f[0];
    }

    /** An employee late in and early out today: the section's calendar and the home's month count it, past days absent. */
    @Test
    public void employeeMonthFromPunches() {
        // The shift covers every weekday from 09:00 to 18:00, so an in punch at 09:10 and an out
        // punch at 17:30 make today both late and early.
        MzStore.User u = staff("1,2,3,4,5,6,7", "09:00-18:00", "王五").get(0);
        punch(u, today, "09:10", 1, "09:00");
        punch(u, today, "17:30", 2, "18:00");
        Activity main = StandIn.loginToMain(u, PW);
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        cards.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.main_clock_in_mask));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(5, next.getIntExtra("position", -1));
        Activity section = StandIn.launch(next);
        CalendarView calendar = section.findViewById(R.id.clock_calendar);
        assertTrue(StandIn.await(() -> marks(calendar).containsKey(today.getDayOfMonth()), WAIT));
        assertEquals("迟到打卡", marks(calendar).get(today.getDayOfMonth()));
        // One mark per day up to today, today's plus an absence for each earlier day: on the 10th
        // that makes 10 marks.
        assertEquals(today.getDayOfMonth(), marks(calendar).size());
        for (int d = 1; d < today.getDayOfMonth(); d++) assertEquals("旷工", marks(calendar).get(d));
        StandIn.picture(section.getWindow().getDecorView(), "month-section");

        EmployeeClockFragment f = home(u);
        Activity a = f.getActivity();
        assertTrue(StandIn.await(() -> text(a, R.id.clock_nw_late_t).equals("1"), WAIT));
        assertEquals("1", text(a, R.id.clock_nw_early_t));
        assertEquals("0", text(a, R.id.clock_nw_unclock_t));
        // Absences leave out today, so on the 10th the count is 9.
        assertEquals("" + (today.getDayOfMonth() - 1), text(a, R.id.tv_neglect_work_content));
        assertEquals(today.getYear() + "年" + String.format("%02d", today.getMonthValue()) + "月", text(a, R.id.clock_top_month));
        // An employee never gets the administrator's sheet.
        assertEquals(View.GONE, a.findViewById(R.id.cl_clock_in_admin).getVisibility());
        StandIn.picture(a.getWindow().getDecorView(), "month-employee");
    }

    /** The administrator's home is the month's sheet: everyone's figures, and a row of days for each. */
    @Test
    public void adminSeesEveryonesMonth() {
        List<MzStore.User> users = staff("1,2,3,4,5,6,7", "09:00-18:00", "王五", "赵六");
        // 王五 is only late. 赵六 comes in on time and clocks out at 17:00 and again at 17:40, both
        // before 18:00, and the sheet still counts one early day.
        punch(users.get(0), today, "09:10", 1, "09:00");
        punch(users.get(1), today, "08:50", 1, "09:00");
        punch(users.get(1), today, "17:00", 2, "18:00");
        punch(users.get(1), today, "17:40", 2, "18:00");
        Activity a = home(admin).getActivity();
        assertTrue(StandIn.await(() -> a.findViewById(R.id.cl_clock_in_admin).getVisibility() == View.VISIBLE, WAIT));
        assertEquals("1", text(a, R.id.mv_clock_late));
        assertEquals("1", text(a, R.id.mv_clock_early));
        RecyclerView names = a.findViewById(R.id.rv_date_list_left), days = a.findViewById(R.id.rv_date_list);
        StandIn.layout(a.getWindow().getDecorView());
        // The rows list the group's employees in order, and the administrator, who is not a
        // member, has no row.
        assertEquals(Arrays.asList("王五", "赵六"), Arrays.asList(ApprovalActionsTest.texts(names).toArray()));
        // Day columns are zero-based, so today's column is at dayOfMonth - 1.
        View column = days.getLayoutManager().findViewByPosition(today.getDayOfMonth() - 1);
        assertNotNull(column);
        // Today's column holds one label per employee, in row order: late for 王五, early for 赵六.
        assertEquals(Arrays.asList("迟到", "早退"), ApprovalActionsTest.texts(column));
        StandIn.picture(a.getWindow().getDecorView(), "month-admin");
    }

    /** The administrator submits this month's sheet to an approver: a workflow item of type 95 with the month's figures. */
    @Test
    public void adminSubmitsTheMonthForApproval() {
        MzStore.User u = staff("1,2,3,4,5,6,7", "09:00-18:00", "王五").get(0);
        punch(u, today, "09:10", 1, "09:00");
        Activity a = home(admin).getActivity();
        View commit = a.findViewById(R.id.cl_commit);
        assertTrue(StandIn.await(() -> commit.getVisibility() == View.VISIBLE, WAIT));
        tap(commit);
        View sheet = ApprovalActionsTest.dialog();
        assertTrue(ApprovalActionsTest.texts(sheet).contains(today.getMonthValue() + "月考勤表"));
        ((TextView) sheet.findViewById(R.id.apply_baoxiao_reason_text)).setText("请审批");
        tap(sheet.findViewById(R.id.btn_commit));
        // A submission without an approver must be refused with this toast.
        assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
        tap(sheet.findViewById(R.id.apply_salary_approver));
        // The approver picker loads asynchronously, so the test waits until the employee is
        // listed.
        assertTrue(StandIn.await(() -> ApprovalActionsTest.find(ApprovalActionsTest.dialog(), "王五") != null, WAIT));
        ApprovalActionsTest.pick("王五");
        assertEquals("王五", ((TextView) sheet.findViewById(R.id.apply_salary_approver_name)).getText().toString());
        StandIn.picture(sheet, "month-submit");
        tap(sheet.findViewById(R.id.btn_commit));

        Workflows.Item[] item = new Workflows.Item[1];
        // The first workflow item of this company is taken as the submitted sheet.
        assertTrue(StandIn.await(() -> (item[0] = StandIn.server().workflows.items.stream()
                .filter(i -> i.companyId.equals(company.id)).findFirst().orElse(null)) != null, WAIT));
        assertEquals("95", item[0].type);
        assertEquals(admin.id, item[0].submitterId);
        assertTrue(item[0].waitsOn(u.id, Workflows.PENDING));
        // The month is stored under the key "mouth" as a YearMonth string, and late and totalUser
        // are stored as integers.
        assertEquals(YearMonth.now().toString(), item[0].data.get("mouth"));
        assertEquals("请审批", item[0].data.get("remarks"));
        assertEquals(today.getMonthValue() + "月考勤表", item[0].data.get("billReason"));
        assertEquals(1, item[0].data.get("late"));
        assertEquals(1, item[0].data.get("totalUser"));
    }

    /** The administrator's record of submitted months opens a month's sheet, with each employee's days. */
    @Test
    public void historyOpensASubmittedMonth() {
        MzStore.User u = staff("1,2,3,4,5,6,7", "09:00-18:00", "王五").get(0);
        YearMonth last = YearMonth.now().minusMonths(1);
        // Day 3 of last month: a late in punch and an on-time out punch.
        punch(u, last.atDay(3), "09:20", 1, "09:00");
        punch(u, last.atDay(3), "18:00", 2, "18:00");
        Map<String, Object> figures = new HashMap<>();
        figures.put("mouth", last.toString());
        figures.put("totalUser", 1);
        figures.put("late", 1);
        for (String k : new String[]{"leaveEarly", "goOut", "lack"}) figures.put(k, 0);
        // Absent days are every day of that month but the punched one, which is also what the
        // history row shows.
        figures.put("miner", last.lengthOfMonth() - 1);
        // Submitted straight on the server as type 95 with the employee as approver, so the
        // history has one pending row.
        StandIn.server().workflows.submit(company.id, admin.id, "95", Arrays.asList(u.id), figures);
        Activity a = home(admin).getActivity();
        View sheet = a.findViewById(R.id.cl_clock_in_admin);
        assertTrue(StandIn.await(() -> sheet.getVisibility() == View.VISIBLE, WAIT));
        // Long-pressing the sheet opens the menu that holds the history entry.
        sheet.performLongClick();
        tap(ApprovalActionsTest.find(ApprovalActionsTest.dialog(), "考勤表提交记录"));
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(T + "HistoricalAttendanceRecordActivity", next.getComponent().getClassName());
        Activity history = StandIn.launch(next);
        RecyclerView rows = history.findViewById(R.id.rv_list);
        assertTrue(StandIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, WAIT));
        StandIn.layout(history.getWindow().getDecorView());
        // Month and status come first, then each figure with its value before its label.
        assertEquals(Arrays.asList(String.format("%02d", last.getMonthValue()) + "月", "待审批", "1", "人数", "1", "迟到", "0", "早退",
                "0", "外勤", "0", "缺卡", "" + (last.lengthOfMonth() - 1), "旷工"), ApprovalActionsTest.texts(rows.getChildAt(0)));
        StandIn.picture(history.getWindow().getDecorView(), "month-history");
        tap(rows.getChildAt(0));

        next = StandIn.nextStarted(WAIT);
        assertEquals(T + "EmployeeClockInActivity", next.getComponent().getClassName());
        FragmentActivity month = StandIn.launch(next);
        View table = month.findViewById(R.id.cl_clock_in_admin);
        assertTrue(StandIn.await(() -> table.getVisibility() == View.VISIBLE, WAIT));
        assertEquals(last.getMonthValue() + "月考勤表", text(month, R.id.tv_title));
        StandIn.layout(month.getWindow().getDecorView());
        assertEquals(Arrays.asList("王五"), ApprovalActionsTest.texts(month.findViewById(R.id.rv_date_list_left)));
        RecyclerView days = month.findViewById(R.id.rv_date_list);
        assertEquals(last.lengthOfMonth(), days.getAdapter().getItemCount());
        // Position 2 is day 3, the late day; position 3 is day 4, absent because the shift runs
        // every day.
        assertEquals(Arrays.asList("迟到"), ApprovalActionsTest.texts(days.getLayoutManager().findViewByPosition(2)));
        assertEquals(Arrays.asList("旷工"), ApprovalActionsTest.texts(days.getLayoutManager().findViewByPosition(3)));
        StandIn.picture(month.getWindow().getDecorView(), "month-sheet");
    }

    /**
     * Late, early and a missing punch are judged by the shift's work period; an approved leave
     * excuses its day and a pending one does not; a weekday the shift does not clock is no absence.
     */
    @Test
    public void dayStatesFollowTheShift() {
        // The shift runs Monday to Thursday only, ISO weekdays 1 to 4.
        MzStore.User u = staff("1,2,3,4", "09:00-18:00", "王五").get(0);
        YearMonth last = YearMonth.now().minusMonths(1);
        // The first Monday falls on day 7 at the latest, so even the furthest offset used, mon
        // plus 8, lands on day 15 at most and stays in the month.
        LocalDate mon = last.atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        // Monday's 09:01 in is late by a minute, Tuesday's 17:59 out is early, Wednesday has only
        // an in punch and so misses one, and the following Tuesday (mon plus 8) is on time both
        // ways.
        punch(u, mon, "09:01", 1, "09:00");
        punch(u, mon, "18:00", 2, "18:00");
        punch(u, mon.plusDays(1), "09:00", 1, "09:00");
        punch(u, mon.plusDays(1), "17:59", 2, "18:00");
        punch(u, mon.plusDays(2), "08:30", 1, "09:00");
        punch(u, mon.plusDays(8), "08:59", 1, "09:00");
        punch(u, mon.plusDays(8), "18:01", 2, "18:00");
        // Thursday's leave is approved and excuses that day. The leave on the following Monday
        // (mon plus 7) stays pending, so that day is still absent.
        Workflows.Item leave = leave(u, mon.plusDays(3));
        StandIn.server().workflows.approve(leave, admin.id, "");
        leave(u, mon.plusDays(7));
        WeekUtil.day = mon.getDayOfMonth();
        StandIn.loginToMain(admin, PW);
        // Opens one employee's month directly, with the query and preview extras and the month as
        // a YearMonth string.
        FragmentActivity a = StandIn.launch(StandIn.intent(T + "EmployeeClockInActivity").putExtra("query", true).putExtra("preview", true)
                .putExtra("employeeNo", store.member(company.id, u.id).id).putExtra("userId", u.id).putExtra("employeeName", "王五")
                .putExtra("date", last.toString()));
        EmployeeClockFragment f = (EmployeeClockFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        assertTrue(StandIn.await(() -> f.monthDataLoaded && text(a, R.id.clock_nw_late_t).equals("1"), WAIT));
        Map<Integer, String> marks = marks(f.bigCalendarView);
        int d = mon.getDayOfMonth();
        assertEquals("迟到", marks.get(d));
        assertEquals("早退", marks.get(d + 1));
        assertEquals("缺卡", marks.get(d + 2));
        assertEquals("请假", marks.get(d + 3));
        // Friday (mon plus 4) is outside the shift, so it carries no mark at all.
        assertEquals(null, marks.get(d + 4));
        assertEquals("旷工", marks.get(d + 7));
        assertEquals(null, marks.get(d + 8));
        // The shift days of last month, less the five that are not absences: the late Monday, the
        // early Tuesday, the missing-punch Wednesday, the leave Thursday and the on-time mon plus
        // 8. The pending-leave Monday still counts as absent.
        long workdays = last.atDay(1).datesUntil(last.plusMonths(1).atDay(1)).filter(x -> x.getDayOfWeek().getValue() <= 4).count();
        assertEquals("" + (workdays - 5), text(a, R.id.tv_neglect_work_content));
        assertEquals("1", text(a, R.id.clock_nw_early_t));
        assertEquals("1", text(a, R.id.clock_nw_unclock_t));
        assertEquals("王五", text(a, R.id.tv_title));
        StandIn.picture(a.getWindow().getDecorView(), "month-rules");
    }

    /** The administrator opens an employee's 31 March and swipes to the month before, a shorter one: its days and figures load. */
    @Test
    public void swipeLoadsTheMonthBefore() {
        MzStore.User u = staff("1,2,3,4,5,6,7", "09:00-18:00", "王五").get(0);
        // March of last year, and the February before it, which has fewer than 31 days.
        YearMonth march = YearMonth.now().minusYears(1).withMonth(3), last = march.minusMonths(1);
        punch(u, last.atDay(3), "09:20", 1, "09:00");
        punch(u, last.atDay(3), "18:00", 2, "18:00");
        // Day 31 exists in March but not in February.
        WeekUtil.day = 31;
        StandIn.loginToMain(admin, PW);
        FragmentActivity a = StandIn.launch(StandIn.intent(T + "EmployeeClockInActivity").putExtra("query", true).putExtra("preview", true)
                .putExtra("employeeNo", store.member(company.id, u.id).id).putExtra("userId", u.id).putExtra("employeeName", "王五")
                .putExtra("date", march.toString()));
        EmployeeClockFragment f = (EmployeeClockFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        assertTrue(StandIn.await(() -> f.monthDataLoaded, WAIT));
        long t = SystemClock.uptimeMillis();
        // A rightward drag of 200 pixels over 40 ms, which the next assertion expects to page back
        // one month.
        f.bigCalendarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        f.bigCalendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
        f.bigCalendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 250, 100, 0));
        // shownMonth is a month number, here 2 for February.
        assertEquals(last.getMonthValue(), f.bigCalendarView.shownMonth);
        assertTrue(StandIn.await(() -> "迟到".equals(marks(f.bigCalendarView).get(3)) && text(a, R.id.clock_nw_late_t).equals("1"), WAIT));
    }

    /** The employee leaves the month page for another row of the home: the page no longer hears the app's events. */
    @Test
    public void monthPageLeftStopsListening() {
        EmployeeClockFragment f = home(staff("1,2,3,4,5,6,7", "09:00-18:00", "王五").get(0));
        // After the home switches to the "出差" row, the month fragment must no longer be registered
        // on the default EventBus.
        AttendanceRequestTest.open((ClockInActivity) f.getActivity(), "出差");
        assertFalse(EventBus.getDefault().isRegistered(f));
    }

    /** 历史考勤: the employee picks March of last year on the wheels, and that month's days load. */
    @Test
    public void historyPickerLoadsThePickedMonth() {
        MzStore.User u = staff("1,2,3,4,5,6,7", "09:00-18:00", "王五").get(0);
        YearMonth march = YearMonth.now().minusYears(1).withMonth(3);
        punch(u, march.atDay(3), "09:20", 1, "09:00");
        punch(u, march.atDay(3), "18:00", 2, "18:00");
        EmployeeClockFragment f = home(u);
        // Long-pressing the staff card opens the menu that holds "历史考勤".
        f.getActivity().findViewById(R.id.cl_clock_in_staff_person).performLongClick();
        tap(ApprovalActionsTest.find(ApprovalActionsTest.dialog(), "历史考勤"));
        View wheels = ApprovalActionsTest.dialog();
        // Wheel positions 1 and 2 must land on March of last year; shownMonth and the day-3 mark
        // below confirm month and year, since the only punches are on that day.
        AttendanceRequestTest.wheel(wheels, R.id.mywheel_tax_year, 1);
        AttendanceRequestTest.wheel(wheels, R.id.mywheel_tax_month, 2);
        tap(wheels.findViewById(R.id.mywheel_sure));
        assertEquals(3, f.bigCalendarView.shownMonth);
        assertTrue(StandIn.await(() -> "迟到".equals(marks(f.bigCalendarView).get(3)) && text(f.getActivity(), R.id.clock_nw_late_t).equals("1"), WAIT));
    }

    /** A leave request of that day, as the request screens submit it (Workflows type 50). */
    Workflows.Item leave(MzStore.User u, LocalDate day) {
        // The leave covers 09:00 to 18:00 of that day, matching the shift, with the administrator
        // as the only approver; the item is returned so a test can approve it.
        Map<String, Object> data = new HashMap<>();
        data.put("title", "事假");
        data.put("startTime", day + " 09:00:00");
        data.put("endTime", day + " 18:00:00");
        return StandIn.server().workflows.submit(company.id, u.id, "50", Arrays.asList(admin.id), data);
    }
}
