/*
 * Runs the attendance home and clock-in flow under Robolectric against the server state reached
 * through StandIn. Each test builds a company and an employee, and usually a shift, place and
 * group, then logs in and opens ClockInActivity from the main screen. It feeds GPS fixes until the
 * activity has a location, taps the clock button, and checks both the stored punch and the text on
 * screen. The helpers chain in order: employee creates the data, home opens the screen and records
 * it in opened, and clock adds a fix and the tap. tearDown stops the location clients of every
 * opened activity and waits for HTTP calls to end.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.activity.ClockInActivity;
import com.zenvevia.jizhang.jizhang.tool.activity.PunchtheclockActivity;
import com.zenvevia.jizhang.jizhang.tool.utils.CameraUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.attendance.clock.EmployeeClockFragment;
import app.attendance.clock.LeaveApplyFragment;
import app.ui.adapter3.MonthRecordAdapter;
import app.util.DebouncedClickListener;
import app.util.HttpUtils;
import stubs.server.Attendance;
import stubs.server.MzStore;

/**
 * The attendance home (ClockInActivity) and clocking in, against the server stand-in. The device's
 * position is given the way the host allows: GPS fixes through Robolectric's LocationManager, which
 * the AMap location client reads (and converts to GCJ-02, the places' coordinates).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ClockInTest {
    /**
     * Matched against each started intent's class name in home, to pick the attendance home out of
     * whatever else the main screen starts.
     */
    static final String CLOCK_IN = "com.zenvevia.jizhang.jizhang.tool.activity.ClockInActivity";
    /**
     * Every user made here gets this password, and home logs in with it.
     */
    static final String PW = "abc12345";
    /** Where the device stands (WGS-84), and a point about 2.2 km north of it. */
    static final double LAT = 31.2304, LNG = 121.4737, FAR_LAT = 31.2504;
    /**
     * Upper bound in milliseconds for every StandIn.await and nextStarted call in this class.
     */
    static final long WAIT = 8000;

    Application app;
    MzStore store;
    Attendance att;
    /**
     * Set by each employee call to the company it just created, and read by the tests to look up
     * punches, so a second employee call replaces it.
     */
    MzStore.Company company;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = StandIn.server().store();
        att = StandIn.server().attendance.state;
        // Granting location and camera up front lets the app's permission checks pass without a
        // request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // The fixes in standAt are simulated on the GPS provider, so it has to be enabled for them
        // to be reported.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** An employee of a new company, in a group that clocks at a place where the device stands (300 m). */
    MzStore.User employee(String... shift) throws Exception {
        MzStore.User admin = StandIn.newUser("管理员", PW);
        // Adding the admin's phone to the name gives each call its own company name.
        company = store.createCompany(admin.id, "考勤公司" + admin.phone);
        MzStore.User u = StandIn.newUser("王五", PW);
        store.addMember(company.id, u.id, 0);
        // employee(null) passes a null array rather than an array holding null, so no place or
        // group is made and the user has nowhere to clock.
        if (shift != null) {
            // The place is stored in GCJ-02, converted from the device's WGS-84 position, so a fix
            // at LAT, LNG converts back to the place's centre and falls inside its 300 m.
            DPoint here = new CoordinateConverter(app).from(CoordinateConverter.CoordType.GPS).coord(new DPoint(LAT, LNG)).convert();
            Attendance.Place place = att.addPlace(company.id, "总部", here.getLongitude(), here.getLatitude(), 300);
            // The shift runs on all seven days, using the period strings given, and the group ties
            // that shift and the place to this one user.
            att.addGroup(company.id, "行政组", att.addShift(company.id, "白班", "1,2,3,4,5,6,7", shift), Arrays.asList(place), u.id);
        }
        return u;
    }

    /**
     * Every activity returned by home, kept so that tearDown can stop its location clients.
     */
    final List<ClockInActivity> opened = new ArrayList<>();

    /** Logs in to the main screen and taps 打卡 on its clock card: the attendance home it starts. */
    ClockInActivity home(MzStore.User u) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Activity main = StandIn.loginToMain(u, PW);
        ((RecyclerView) main.findViewById(R.id.fragment_2_linear_recycler_card)).scrollToPosition(2);
        tap(main.findViewById(R.id.btn_field_punch));
        Intent next;
        // Skips started screens that are not the attendance home, and stops on null once nothing
        // more starts within WAIT.
        do next = StandIn.nextStarted(WAIT);
        while (next != null && (next.getComponent() == null || !CLOCK_IN.equals(next.getComponent().getClassName())));
        assertNotNull("the attendance home was not started", next);
        ClockInActivity a = StandIn.launch(next);
        opened.add(a);
        return a;
    }

    /** The location SDK answers on its own threads: stop its clients, so that no late fix reaches the next test's looper. */
    @After
    public void tearDown() {
        for (ClockInActivity a : opened) {
            // The activity and its EmployeeClockFragment each hold their own client, so both are
            // stopped.
            if (a.locationClient != null) a.locationClient.onDestroy();
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof EmployeeClockFragment && ((EmployeeClockFragment) f).locationClient != null) ((EmployeeClockFragment) f).locationClient.onDestroy();
            }
        }
        // The wait ends when no call is running, or when no HTTP client was ever built, so
        // responses cannot land in the next test.
        StandIn.await(() -> HttpUtils.client == null || HttpUtils.client.dispatcher().runningCallsCount() == 0, WAIT);
    }

    /** Gives the device a GPS fix until the screen has one. */
    static void standAt(ClockInActivity a, double lat) {
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // The location SDK answers on its own threads: give fixes for up to 20 s of real time.
        for (long end = System.currentTimeMillis() + 20000; a.currentLocation == null && System.currentTimeMillis() < end; ) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(LNG);
            fix.setAccuracy(5);
            fix.setAltitude(12);
            fix.setSpeed(0.5f);
            // The time and elapsed-realtime fields come from the current clocks, so each fix is
            // dated now.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 9);
            fix.setExtras(extras);
            shadowOf(lm).simulateLocation(fix);
            // Advances the main looper by 10 s so that delayed main-thread work queued by the
            // location callback can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // A 50 ms real pause that always times out, giving the SDK's own threads time between
            // fixes.
            StandIn.await(() -> false, 50);
        }
        assertNotNull("no location fix", a.currentLocation);
    }

    /** The first title row (the clock, or the page the server chose), laid out. */
    static View row(Activity a, int i) {
        RecyclerView titles = a.findViewById(R.id.rv_title_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Lays out the window only when row i is not yet attached. Rows count from 0.
        if (titles.getChildCount() <= i) {
            StandIn.layout(a.getWindow().getDecorView());
        }
        return titles.getChildAt(i);
    }

    /**
     * Joins every text found under v with spaces, and the tests search that string with contains.
     */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return String.join(" ", out);
    }

    /**
     * Shifts the current time by whole minutes. For example, now(-1) at 09:30 gives "09:29". The
     * 60000L keeps the product in long.
     */
    static String now(int plusMinutes) {
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + plusMinutes * 60000L));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Opens the home, waits for the place and a fix where the device stands, and taps 打卡. */
    ClockInActivity clock(MzStore.User u, double lat) {
        ClockInActivity a = home(u);
        // Fixes are only useful once the place's coordinates have loaded and the location client
        // exists, so this waits for both first.
        assertTrue(StandIn.await(() -> a.longitude != null && a.locationClient != null, WAIT));
        standAt(a, lat);
        tap(row(a, 0).findViewById(R.id.tv_go));
        return a;
    }

    /** A tap, past the app's shared 600 ms click debounce. */
    static void tap(View v) {
        // Zeroing the shared timestamp means two taps within 600 ms of each other are both
        // handled.
        DebouncedClickListener.lastClickTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started for a result with that action (others started before are passed over). */
    static Intent started(Activity a, String action) {
        // Intents read here are consumed, so any started before the wanted action are gone after
        // the call.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) return i;
        }
        throw new AssertionError("not started: " + action);
    }

    /** A small real JPEG written where the camera or the crop puts its picture. */
    static byte[] photo(File file) throws IOException {
        file.getParentFile().mkdirs();
        // A 16x16 JPEG in one solid colour. The returned bytes are compared with what the server
        // stored.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(76, 138, 252));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void clockInInsideRangeStored() throws Exception {
        // Run before 23:58, a punch on this shift is a clock-in ahead of its start, so the test
        // expects category 1, type 0 and a required time of 23:58.
        MzStore.User u = employee("23:58-23:59");
        ClockInActivity a = clock(u, LAT);

        // The punch is sent asynchronously, so the test waits until the server holds exactly one.
        assertTrue(StandIn.await(() -> att.punches(company.id, u.id, today()).size() == 1, WAIT));
        Attendance.Punch p = att.punches(company.id, u.id, today()).get(0);
        assertEquals("总部", p.placeName);
        assertTrue(p.inRange);
        assertFalse(p.field);
        assertEquals(1, p.category);
        assertEquals(0, p.type);
        assertEquals(today() + " 23:58:00", p.requiredClockTime);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof EmployeeClockFragment);
        // The home row shows the punch's own time, formatted from p.time as HH:mm.
        assertTrue(StandIn.await(() -> texts(row(a, 0)).contains("上班 " + new SimpleDateFormat("HH:mm").format(new Date(p.time)) + " 正常打卡"), WAIT));
        assertTrue(texts(row(a, 0)).contains("已进入考勤范围：总部"));
        StandIn.picture(a.getWindow().getDecorView(), "clock-in-home");

        // The home clock card's section shows today's punch.
        Activity section = StandIn.launch(StandIn.intent(StartPathTest.A + "Main2ListVerticalActivity").putExtra("position", 5));
        RecyclerView records = section.findViewById(R.id.clock_recycler);
        assertTrue(StandIn.await(() -> records.getAdapter() instanceof MonthRecordAdapter && records.getAdapter().getItemCount() == 1, WAIT));
        StandIn.layout(section.getWindow().getDecorView());
        StandIn.picture(section.getWindow().getDecorView(), "clock-section");
        String shown = texts(records);
        assertTrue(shown, shown.contains("上班23:58") && shown.contains("正常打卡") && shown.contains("总部"));
    }

    @Test
    public void clockOutAfterWork() throws Exception {
        // Any time after 00:01 falls after this shift, so the punch is a clock-out (category 2)
        // against 00:01.
        MzStore.User u = employee("00:00-00:01");
        ClockInActivity a = clock(u, LAT);

        assertTrue(StandIn.await(() -> att.punches(company.id, u.id, today()).size() == 1, WAIT));
        Attendance.Punch p = att.punches(company.id, u.id, today()).get(0);
        assertEquals(2, p.category);
        assertEquals(0, p.type);
        assertEquals(today() + " 00:01:00", p.requiredClockTime);
        assertTrue(StandIn.await(() -> texts(row(a, 0)).contains("下班 "), WAIT));
    }

    @Test
    public void fieldPunchWithPhoto() throws Exception {
        MzStore.User u = employee("23:58-23:59");
        // FAR_LAT puts the device well outside the 300 m range, so the tap opens the field dialog
        // instead of punching.
        ClockInActivity a = clock(u, FAR_LAT);

        assertTrue("no field punch", a.fieldDialog != null && a.fieldDialog.isShowing());
        String where = ((TextView) a.fieldDialog.findViewById(R.id.pop_clock_loc_t)).getText().toString();
        // 0.02° of latitude is about 2224 m, which is why the distance must read 22xx metres.
        assertTrue(where, where.matches("不在考勤范围内，距离总部 22\\d\\d米"));
        tap(a.fieldDialog.findViewById(R.id.tv_field_punch));
        // The first field tap has no photo yet, so it only shows this toast and stores nothing.
        assertEquals("外勤打卡请拍照", ShadowToast.getTextOfLatestToast());

        // Registers an activity that answers ACTION_IMAGE_CAPTURE with the default category, so
        // the app finds a camera to start.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        File shotFile = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "head.png");
        // Both the general storage state and the state for the picture's path are set to mounted,
        // so the camera flow sees writable storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageState(shotFile, Environment.MEDIA_MOUNTED);
        tap(a.fieldDialog.findViewById(R.id.pop_clock_camera));
        Intent shot = started(a, MediaStore.ACTION_IMAGE_CAPTURE);
        // The picture is written before the result is delivered, as a camera would. The crop that
        // follows reads its output from CameraUtils.file.
        photo(shotFile);
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = started(a, "com.android.camera.action.CROP");
        byte[] taken = photo(CameraUtils.file);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        ((TextView) a.fieldDialog.findViewById(R.id.pop_clock_remarks)).setText("拜访客户");
        RecyclerView photos = a.fieldDialog.findViewById(R.id.rv_img_list);
        assertTrue(StandIn.await(() -> photos.getChildCount() == 1
                && ((android.widget.ImageView) photos.getChildAt(0).findViewById(R.id.itable_item_img)).getDrawable() != null, WAIT));
        StandIn.picture(a.fieldDialog.getWindow().getDecorView(), "clock-in-field-punch");
        // Attaching the photo stores nothing by itself. Only the second tap sends the punch.
        assertTrue(att.punches(company.id, u.id, today()).isEmpty());
        tap(a.fieldDialog.findViewById(R.id.tv_field_punch));

        assertTrue(StandIn.await(() -> att.punches(company.id, u.id, today()).size() == 1, WAIT));
        Attendance.Punch p = att.punches(company.id, u.id, today()).get(0);
        assertTrue(p.field);
        assertFalse(p.inRange);
        assertEquals(2, p.type);
        assertEquals("拜访客户", p.remarks);
        assertEquals(1, p.photos.size());
        // The server holds the cropped JPEG byte for byte.
        assertTrue(Arrays.equals(taken, att.photos.get(p.photos.get(0)).bytes));
        assertTrue(StandIn.await(() -> !a.fieldDialog.isShowing() && texts(row(a, 0)).contains("外勤打卡"), WAIT));
    }

    /** Before work a clock-in, after it a clock-out; in between the first half is late, the second early. */
    @Test
    public void lateOrEarlyByShiftTimes() throws Exception {
        // Start is one minute ago, so the punch is a late clock-in (type 1) against that start.
        String start = now(-1);
        MzStore.User late = employee(start + "-23:59");
        clock(late, LAT);
        assertTrue(StandIn.await(() -> att.punches(company.id, late.id, today()).size() == 1, WAIT));
        Attendance.Punch p = att.punches(company.id, late.id, today()).get(0);
        assertEquals(1, p.type);
        assertEquals(1, p.category);
        assertEquals(today() + " " + start + ":00", p.requiredClockTime);

        // End is five minutes ahead of a 00:00 start, so the punch falls before the end: an early
        // clock-out (type 4).
        String end = now(5);
        MzStore.User early = employee("00:00-" + end);
        ClockInActivity a = clock(early, LAT);
        assertTrue(StandIn.await(() -> att.punches(company.id, early.id, today()).size() == 1, WAIT));
        p = att.punches(company.id, early.id, today()).get(0);
        assertEquals(4, p.type);
        assertEquals(2, p.category);
        assertEquals(today() + " " + end + ":00", p.requiredClockTime);
        assertTrue(StandIn.await(() -> texts(row(a, 0)).contains("早退打卡"), WAIT));
    }

    /** On a shift of two periods, a punch past the middle of the break is the second period's: here a late clock-in. */
    @Test
    public void secondPeriodPunch() throws Exception {
        String start = now(-1);
        // The break runs from 00:01 to a minute ago, so now is past its middle and the punch
        // belongs to the second period.
        MzStore.User u = employee("00:00-00:01", start + "-23:59");
        ClockInActivity a = clock(u, LAT);
        assertTrue(StandIn.await(() -> att.punches(company.id, u.id, today()).size() == 1, WAIT));
        Attendance.Punch p = att.punches(company.id, u.id, today()).get(0);
        assertEquals(1, p.category);
        assertEquals(1, p.type);
        assertEquals(today() + " " + start + ":00", p.requiredClockTime);
        assertTrue(StandIn.await(() -> texts(row(a, 0)).contains("上班 " + new SimpleDateFormat("HH:mm").format(new Date(p.time)) + " 迟到打卡"), WAIT));
        StandIn.picture(a.getWindow().getDecorView(), "clock-in-second-period");
    }

    /** A group of two places, the device at the second: the punch is that place's, by its name and id. */
    @Test
    public void clockInAtTheSecondOfTwoPlaces() throws Exception {
        MzStore.User u = employee(null);
        DPoint here = new CoordinateConverter(app).from(CoordinateConverter.CoordType.GPS).coord(new DPoint(LAT, LNG)).convert();
        // The far place is 0.02° north and listed first, so matching by list order alone would
        // pick the wrong one.
        Attendance.Place far = att.addPlace(company.id, "分部", here.getLongitude(), here.getLatitude() + 0.02, 300);
        Attendance.Place near = att.addPlace(company.id, "总部", here.getLongitude(), here.getLatitude(), 300);
        att.addGroup(company.id, "行政组", att.addShift(company.id, "白班", "1,2,3,4,5,6,7", "23:58-23:59"), Arrays.asList(far, near), u.id);
        clock(u, LAT);
        assertTrue(StandIn.await(() -> att.punches(company.id, u.id, today()).size() == 1, WAIT));
        Attendance.Punch p = att.punches(company.id, u.id, today()).get(0);
        assertEquals("总部", p.placeName);
        assertEquals(near.id, p.placeId);
    }

    /** No place to clock at: the server says type "4" and the home opens the document page first. */
    @Test
    public void noPlaceOpensTheDocumentPage() throws Exception {
        MzStore.User u = employee(null);
        ClockInActivity a = home(u);

        // With no place, the page is LeaveApplyFragment, not EmployeeClockFragment.
        assertTrue(StandIn.await(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof LeaveApplyFragment, WAIT));
        assertTrue(texts(row(a, 0)).startsWith("文档"));
        // Row 1's icon is the clock entry, and with no place it only toasts.
        tap(row(a, 1).findViewById(R.id.iv_icon));
        assertEquals("您还没有考勤地点", ShadowToast.getTextOfLatestToast());
        // Checks every punch, not just today's, so nothing at all was stored for this user.
        assertTrue(att.punches.stream().noneMatch(x -> x.userId.equals(u.id)));
        StandIn.picture(a.getWindow().getDecorView(), "clock-in-no-place");
    }

    /** The clock screen's rows answer taps: 考勤人员 opens the attendance staff picker. */
    @Test
    public void clockScreenRowsOpenTheirScreens() {
        Activity a = StandIn.launch(StandIn.intent("com.zenvevia.jizhang.jizhang.wtt.clock.ClockActivity"));
        tap(a.findViewById(R.id.linear_attendance_personnel));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(PunchtheclockActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The group's shift sets the reminders; a reminder's notification opens the main screen's work tab. */
    @Test
    public void reminderScheduledAndItsNotification() throws Exception {
        MzStore.User u = employee("23:58-23:59");
        home(u);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarms are scheduled after the shift loads, so the test waits until their count
        // matches weekReminders().
        assertTrue(StandIn.await(() -> alarms.getScheduledAlarms().size() == weekReminders(), WAIT));
        ShadowAlarmManager.ScheduledAlarm off = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(alarm.operation).getSavedIntent();
            assertEquals("com.zenvevia.jizhang.jizhang.tool.receiver.LocalReceiver", i.getComponent().getClassName());
            // The loop checks that every alarm targets LocalReceiver, and keeps the one whose type
            // extra is "2", which carries the end time.
            if ("2".equals(i.getStringExtra("type"))) off = alarm;
        }
        assertNotNull(off);
        assertEquals("23:59", shadowOf(off.operation).getSavedIntent().getStringExtra("s"));
        // Reading the trigger time in GMT+8 gives the shift's 23:59 whatever the host's time zone.
        Calendar at = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(off.getTriggerAtMs());
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));

        // Firing the alarm's PendingIntent reaches LocalReceiver, and the main looper is idled so
        // that its notification is posted before the check.
        off.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("下班打卡 23:59", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(StartPathTest.MAIN, open.getComponent().getClassName());
        // The notification opens the main screen with position 2, the work tab.
        assertEquals(2, open.getIntExtra("position", -1));
    }

    /** Each of the seven days ahead has its reminders on that day (in GMT+8), not on today. */
    @Test
    public void remindersOnTheirOwnDays() throws Exception {
        home(employee("23:58-23:59"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(StandIn.await(() -> alarms.getScheduledAlarms().size() == weekReminders(), WAIT));
        long hour = 3600000L;
        // Adding 8 h and dividing by 24 h numbers each trigger's day in GMT+8. The six days ahead
        // always appear, and today only while a reminder is still ahead. For example, at 23:50
        // weekReminders() is 13, so the count is 7 days.
        assertEquals(weekReminders() > 12 ? 7 : 6, alarms.getScheduledAlarms().stream().map(x -> (x.getTriggerAtMs() + 8 * hour) / (24 * hour)).distinct().count());
    }

    /** A 23:58-23:59 shift's start (23:48) and end (23:59) reminders on each of the seven days; today's only while still ahead. */
    private static int weekReminders() {
        // Zero-padded HH:mm strings compare in time order.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // Twelve reminders cover the six days after today, plus one for each of today's times not
        // yet passed. For example, at 23:50 that is 12 + 0 + 1 = 13.
        return 12 + (now.compareTo("23:48") < 0 ? 1 : 0) + (now.compareTo("23:59") < 0 ? 1 : 0);
    }
}
