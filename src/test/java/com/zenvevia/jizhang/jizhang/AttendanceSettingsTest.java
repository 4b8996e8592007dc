/*
 * Robolectric screen tests for the attendance settings: places found by a map search, clock-in
 * time periods, attendance groups, leave types and their deductions, and moving an employee
 * between groups. Each test seeds users, a company and attendance state through StandIn.server(),
 * logs in, and walks the app by tapping views. Because started activities are not run on their own
 * here, every hop reads the next started Intent, launches it, and hands any result back with
 * receiveResult. After each step the main looper is idled, so dialogs, toasts and adapters can be
 * read. Assertions then check both the screen and the server-side state.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import app.util.DebouncedClickListener;
import com.zenvevia.jizhang.jizhang.tool.activity.ClockInActivity;
import stubs.server.Attendance;
import stubs.server.MzStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AttendanceSettingsTest {
    /**
     * Password shared by every user the tests create, and passed again to loginToMain.
     */
    static final String PW = "abc12345";

    /**
     * Joins the texts that StandIn.texts collects under v with " | ", so tests can check a row
     * with contains() and screenshots can log what they show.
     */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return String.join(" | ", out);
    }

    @Before
    public void setUp() {
        // Location, storage and phone-state permissions are granted before every test, so the
        // screens that ask for them go straight on to their content.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Clicks a view the way a user would, then runs everything the click posted to the main
     * looper, so the screen or dialog it opens can be read on the next line.
     */
    static void tap(View v) {
        // Both static lastClickTime fields are zeroed before every click, so back-to-back taps in
        // one test do not depend on when the previous tap happened.
        DebouncedClickListener.lastClickTime = 0;
        app.util.ClickThrottle2.lastClickTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the activity the last step started, failing the test with "nothing started" if no
     * Intent turns up within 5000 ms.
     */
    static Activity next() {
        Intent i = StandIn.nextStarted(5000);
        assertNotNull("nothing started", i);
        return StandIn.launch(i);
    }

    /**
     * Lays the view out and saves a picture under name; the printed line carries the same joined
     * texts, so the log shows what each shot contains.
     */
    static void shot(View v, String name) {
        StandIn.layout(v);
        StandIn.picture(v, name);
        System.out.println("SHOT " + name + ": " + texts(v));
    }

    /** Home clock card → the clock section; a long press there opens the admin's sheet. */
    static View adminSheet(MzStore.User u) {
        // Both paths to the clock screens scroll the home card list to position 2 first, so that
        // the clock card's views have been bound before they are tapped.
        Activity main = StandIn.loginToMain(u, PW);
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        cards.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.main_clock_in_mask));
        Activity section = next();
        // A long click, not a tap, is what opens the admin's dialog. The idle lets it be shown
        // before getLatestDialog reads it.
        section.findViewById(R.id.clock_myh_scroll).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** The search SDK can't reach its service here: the run types the place, given as the search's answer. */
    static void answer(Activity loc, String keyword, String title, double lat, double lng) {
        // The keyword is typed and submitted as an IME search action first, so the screen is in
        // the state it would be in when waiting for results. After that, a one-item result is
        // passed straight to the activity's OnPoiSearchListener.
        android.widget.EditText search = loc.findViewById(R.id.et_seach);
        search.setText(keyword);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<com.amap.api.services.core.PoiItem> pois = new java.util.ArrayList<>();
        // The item's id is "p1". It carries the given title and keyword at (lat, lng), for example
        // 31.2304, 121.4737 for 人民广场, plus a city and district name, so the result list has a full
        // row to show.
        com.amap.api.services.core.PoiItem poi = new com.amap.api.services.core.PoiItem("p1", new com.amap.api.services.core.LatLonPoint(lat, lng), title, keyword);
        poi.setCityName("上海市");
        poi.setAdName("黄浦区");
        pois.add(poi);
        ((com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener) loc).onPoiSearched(com.amap.api.services.poisearch.PoiResult.createPagedResult(
                new com.amap.api.services.poisearch.PoiSearch.Query(keyword, "", ""), null, null, null, 30, 1, pois), 1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets a time in the app's hour/minute picker (the dialog the time tapped opened) and confirms. */
    static void pickTime(int hour, int minute) {
        // The picker is whichever dialog was shown last, so this must follow the tap on the time
        // field that opened it.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView) picker.findViewById(R.id.mywheel_tax_year)).setSelectedItemIndex(hour);
        ((com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView) picker.findViewById(R.id.mywheel_tax_month)).setSelectedItemIndex(minute / 10);
        tap(picker.findViewById(R.id.mywheel_sure));
    }

    /**
     * The root view is laid out first so the RecyclerView has bound children. Index i counts the
     * children on screen, not adapter positions, so it only matches item i while the list is not
     * scrolled.
     */
    static View row(RecyclerView list, int i) {
        StandIn.layout(list.getRootView());
        return list.getChildAt(i);
    }

    @Test
    public void placeBySearchWithRangeAndShift() throws Exception {
        MzStore.User u = StandIn.newUser("管理员", PW);
        MzStore.Company c = StandIn.server().store().createCompany(u.id, "考勤设置公司" + u.phone);
        stubs.server.Attendance att = StandIn.server().attendance.state;
        // The first sheet is only used to open the card-application dialog and take its shot. The
        // sheet is then opened a second time, from login onward, to reach the clock-in settings.
        View sheet = adminSheet(u);
        shot(sheet, "clock-sheet");
        tap(sheet.findViewById(R.id.linear_card_application));
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "clock-card-application");
        sheet = adminSheet(u);
        tap(sheet.findViewById(R.id.clock_in_settings));
        Activity set = next();
        tap(set.findViewById(R.id.clock_set_add));
        // The add-place dialog d stays open through the place, range and time steps below. Later
        // taps and the final count are all read from it.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.pop_clock_add_loc));
        Activity loc = next();
        tap(loc.findViewById(R.id.cl_address));
        // The city picker is started for a result. It is launched from its Intent, and its result
        // code and Intent are handed back to the location screen, which is how "杭州" reaches
        // tv_location_address.
        Intent cityIntent = shadowOf(loc).getNextStartedActivityForResult().intent;
        Activity city = StandIn.launch(cityIntent);
        // Taps on the city list wait up to 8000 ms: first for the full list's adapter, then, after
        // "杭州" is typed, for the search results' adapter.
        StandIn.await(() -> ((android.widget.ListView) city.findViewById(R.id.lv_contact)).getAdapter() != null, 8000);
        ((android.widget.EditText) city.findViewById(R.id.search)).setText("杭州");
        StandIn.await(() -> ((RecyclerView) city.findViewById(R.id.search_recycler)).getAdapter() != null, 8000);
        shot(city.getWindow().getDecorView(), "settings-city");
        tap(row(city.findViewById(R.id.search_recycler), 0));
        shadowOf(loc).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        org.junit.Assert.assertEquals("杭州", ((android.widget.TextView) loc.findViewById(R.id.tv_location_address)).getText().toString());
        answer(loc, "人民广场", "人民广场", 31.2304, 121.4737);
        shot(loc.getWindow().getDecorView(), "settings-map-search");
        tap(row(loc.findViewById(R.id.rv_search_list), 0));
        tap(d.findViewById(R.id.iv_jia));
        tap(d.findViewById(R.id.iv_jia));
        tap(d.findViewById(R.id.tv_saturday));
        tap(d.findViewById(R.id.tv_time_set));
        Activity period = next();
        ((android.widget.TextView) period.findViewById(R.id.add_byhand_name)).setText("早班");
        RecyclerView periods = period.findViewById(R.id.rv_list);
        // The second period row's add-time control is tapped and the form is saved straight away.
        // Saving is refused with the overlap toast, which shows that periods are checked against
        // each other before anything is sent.
        tap(row(periods, 1).findViewById(R.id.tv_add_time));
        tap(period.findViewById(R.id.tv_save));
        org.junit.Assert.assertEquals("打卡时间段时间不能重合！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The first period is made to end at 12:00 and the second to start at 13:30, so the two no
        // longer overlap and the next save goes through.
        tap(row(periods, 0).findViewById(R.id.tv_end_time));
        pickTime(12, 0);
        tap(row(periods, 1).findViewById(R.id.tv_start_time));
        pickTime(13, 30);
        shot(period.getWindow().getDecorView(), "settings-periods");
        tap(period.findViewById(R.id.tv_save));
        android.widget.TextView count = d.findViewById(R.id.tv_time_num);
        // The dialog's count text is polled for up to 5000 ms, because it only updates once the
        // period screen's save has been handled.
        org.junit.Assert.assertTrue(StandIn.await(() -> count.getText().toString().equals("每天打卡4次"), 5000));
        shot(d.getWindow().getDecorView(), "settings-place-dialog");
        tap(d.findViewById(R.id.tv_sure));
        // The place is checked in the server's state by company id, so one made in another test's
        // company cannot satisfy it. The settings list is then expected to hold that single place.
        org.junit.Assert.assertTrue(StandIn.await(() -> att.places.stream().anyMatch(x -> x.companyId.equals(c.id)), 5000));
        RecyclerView places = set.findViewById(R.id.recycler_clock_setting);
        StandIn.await(() -> places.getAdapter().getItemCount() == 1, 5000);
        shot(set.getWindow().getDecorView(), "settings-places");
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** 打卡 on the home's clock card → the attendance home; a title row opens its page below. */
    static ClockInActivity clockHome(MzStore.User u, String row) {
        Activity main = StandIn.loginToMain(u, PW);
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        cards.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.btn_field_punch));
        ClockInActivity a = (ClockInActivity) next();
        AttendanceRequestTest.open(a, row);
        return a;
    }

    /** Fills the open group form: name, the place searched, a new shift 09:00-18:00, the employee ticked, late deduction. */
    static void fillGroup(Activity g, String name) {
        ((TextView) g.findViewById(R.id.edit_holiday_name)).setText(name);
        // Saving with just a name must be refused with "请设置打卡地址". The place switch and a searched
        // place are added only after that, so the check of required fields is tested in order.
        tap(g.findViewById(R.id.tv_sure));
        assertEquals("请设置打卡地址", toast());
        ((Switch) g.findViewById(R.id.s_dkdz)).setChecked(true);
        tap(g.findViewById(R.id.tv_address_add));
        Activity loc = next();
        answer(loc, "人民广场", "人民广场", 31.2304, 121.4737);
        tap(row(loc.findViewById(R.id.rv_search_list), 0));
        ((Switch) g.findViewById(R.id.s_kqsj)).setChecked(true);
        // With a place set but no shift yet, the next save is refused with "请选择 时间规则1 中的班次". That
        // is the second check the form makes.
        tap(g.findViewById(R.id.tv_sure));
        assertEquals("请选择 时间规则1 中的班次", toast());
        RecyclerView rules = g.findViewById(R.id.rv_list_kqsj);
        tap(row(rules, 0).findViewById(R.id.tv_time_set));
        // The new-shift editor is a dialog, not an activity. The wait holds until the latest
        // dialog actually contains the shift name field, so a dialog shown earlier is not mistaken
        // for it.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.add_byhand_name) != null, 5000);
        Dialog shift = ShadowDialog.getLatestDialog();
        shot(shift.getWindow().getDecorView(), "group-shift-new");
        ((TextView) shift.findViewById(R.id.add_byhand_name)).setText("白班");
        tap(shift.findViewById(R.id.tv_sure));
        TextView ruleShift = row(rules, 0).findViewById(R.id.tv_time_num);
        // A shift saved with only a name gets 09:00 ~ 18:00 on the rule row.
        // groupCreatedEditedListedDeleted later finds those same times on the server.
        assertTrue(StandIn.await(() -> ruleShift.getText().toString().contains("09:00 ~ 18:00"), 5000));
        ((Switch) g.findViewById(R.id.s_kqry)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        tap(row(g.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_person));
        Intent pick = shadowOf(g).getNextStartedActivityForResult().intent;
        Activity staff = StandIn.launch(pick);
        ListView people = staff.findViewById(R.id.lvTest);
        // The staff list should hold exactly two people, the admin and 王五, in the callers that add
        // 王五. Only the row whose texts contain 王五 has its checkbox ticked.
        assertTrue(StandIn.await(() -> people.getAdapter().getCount() == 2, 5000));
        StandIn.layout(staff.getWindow().getDecorView());
        for (int i = 0; i < people.getChildCount(); i++) {
            if (texts(people.getChildAt(i)).contains("王五")) tap(people.getChildAt(i).findViewById(R.id.checkBox));
        }
        shot(staff.getWindow().getDecorView(), "group-people");
        tap(staff.findViewById(R.id.btn_choose_Punch_address));
        // The staff picker's result is passed back by hand to the group form; without this, the
        // form would not learn which employee was ticked.
        shadowOf(g).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        tap(row(g.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_deduction));
        Intent ask = shadowOf(g).getNextStartedActivityForResult().intent;
        Activity rule = StandIn.launch(ask);
        ((Switch) rule.findViewById(R.id.sw_deduction)).setChecked(true);
        ((TextView) rule.findViewById(R.id.et_late_money)).setText("20");
        ((TextView) rule.findViewById(R.id.et_early_leave_money)).setText("10");
        ((TextView) rule.findViewById(R.id.et_lack_money)).setText("30");
        ((TextView) rule.findViewById(R.id.et_absenteeism_money)).setText("100");
        shot(rule.getWindow().getDecorView(), "group-deduction");
        tap(rule.findViewById(R.id.tv_sure));
        shadowOf(g).receiveResult(ask, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
        shot(g.getWindow().getDecorView(), "group-form");
    }

    /** 保存 and 今日生效; the list is handed the form's result. */
    static void saveGroup(Activity list, Intent form, Activity g) {
        // Saving brings up a dialog, and tv_today picks the today option from it. The form must
        // then finish within 5000 ms before its result is handed to the list, which is what makes
        // the list reload.
        tap(g.findViewById(R.id.tv_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_today));
        assertTrue(StandIn.await(g::isFinishing, 5000));
        shadowOf(list).receiveResult(form, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
    }

    @Test
    public void groupCreatedEditedListedDeleted() {
        MzStore.User u = StandIn.newUser("管理员", PW), e = StandIn.newUser("王五", PW);
        MzStore store = StandIn.server().store();
        MzStore.Company c = store.createCompany(u.id, "考勤组公司" + u.phone);
        store.addMember(c.id, e.id, 0);
        Attendance att = StandIn.server().attendance.state;
        // The 调休 page of a company with no attendance group first shows the "请先设置考勤规则" prompt.
        // Confirming it opens the group list.
        clockHome(u, "调休");
        Dialog ask = prompt("请先设置考勤规则");
        shot(ask.getWindow().getDecorView(), "group-prompt");
        tap(ask.findViewById(R.id.sure_dialog_sure));
        Activity list = next();
        shot(list.getWindow().getDecorView(), "group-list-empty");
        tap(list.findViewById(R.id.tv_add));
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity g = StandIn.launch(form);
        fillGroup(g, "行政组");
        saveGroup(list, form, g);
        RecyclerView groups = list.findViewById(R.id.rv_list);
        assertTrue(StandIn.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1, 5000));
        // The group is looked up through the employee who was ticked. Its name, its late
        // deduction, the first time of its shift, and its first place are checked against what the
        // form entered.
        Attendance.Group made = att.groupOf(c.id, e.id);
        assertEquals("行政组", made.name);
        assertEquals("20", made.deduction.get("latePenaltyMoney"));
        assertEquals("09:00", att.shift(made.shiftId).times.get(0)[0]);
        assertEquals("人民广场", att.place(made.placeIds.get(0)).name);
        // A second group, "空组", is added directly on the server with no members. The old result is
        // then handed back again only to make the list reload, so it should show two groups.
        att.addGroup(c.id, "空组", att.shift(made.shiftId), new ArrayList<>());
        shadowOf(list).receiveResult(form, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        assertTrue(StandIn.await(() -> groups.getAdapter().getItemCount() == 2, 5000));
        shot(list.getWindow().getDecorView(), "group-list");
        assertTrue(texts(row(groups, 0)).contains("行政组"));
        tap(row(groups, 0).findViewById(R.id.cl_group));
        form = shadowOf(list).getNextStartedActivityForResult().intent;
        g = StandIn.launch(form);
        shot(g.getWindow().getDecorView(), "group-edit");
        // Rows on the edit screen open place and time screens. Each one is launched without a
        // result being returned, only to check that it shows the saved place and shift.
        tap(row(g.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_address));
        Activity places = StandIn.launch(shadowOf(g).getNextStartedActivityForResult().intent);
        shot(places.getWindow().getDecorView(), "group-places");
        tap(row(g.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_time));
        Activity times = StandIn.launch(shadowOf(g).getNextStartedActivityForResult().intent);
        shot(times.getWindow().getDecorView(), "group-times");
        assertTrue(texts(places.getWindow().getDecorView()).contains("人民广场"));
        assertTrue(texts(times.getWindow().getDecorView()).contains("09:00 ~ 18:00"));
        ((TextView) g.findViewById(R.id.edit_holiday_name)).setText("行政一组");
        saveGroup(list, form, g);
        assertEquals("行政一组", att.groupOf(c.id, e.id).name);
        // Groups of other companies are subtracted from the total, leaving this company's count.
        // That count must still be 2, which shows that editing the name updated the group rather
        // than adding a new one.
        assertEquals(2, att.groups.size() - att.groups.stream().filter(x -> !x.companyId.equals(c.id)).count());
        StandIn.await(() -> texts(row(groups, 0)).contains("行政一组"), 5000);
        // Deleting row 0, which is 行政组 with 王五 in it, is refused with "该考勤组下存在人员". Deleting row 1,
        // the empty group, goes through, and the list and the server both drop 空组.
        tap(row(groups, 0).findViewById(R.id.tv_delete_h));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure));
        assertEquals("该考勤组下存在人员", toast());
        tap(row(groups, 1).findViewById(R.id.tv_delete_h));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure));
        assertTrue(StandIn.await(() -> groups.getAdapter().getItemCount() == 1, 5000));
        assertTrue(att.groups.stream().noneMatch(x -> x.name.equals("空组")));
    }

    /** The group list's edit: one of the group's two places deleted, then saved: the group keeps the other alone. */
    @Test
    public void groupPlaceDeletedInEdit() {
        MzStore.User u = StandIn.newUser("管理员", PW);
        MzStore.Company c = StandIn.server().store().createCompany(u.id, "删除地点公司" + u.phone);
        Attendance att = StandIn.server().attendance.state;
        Attendance.Place first = att.addPlace(c.id, "总部", 121.47, 31.23, 300);
        Attendance.Place second = att.addPlace(c.id, "分部", 121.48, 31.24, 300);
        // The group holds both places, first and then second, and the admin is its member, so
        // groupOf(c.id, u.id) can find it after the edit.
        att.addGroup(c.id, "行政组", att.addShift(c.id, "白班", "1,2,3,4,5", "09:00-18:00"), java.util.Arrays.asList(first, second), u.id);
        StandIn.loginToMain(u, PW);
        Activity list = StandIn.launch(StandIn.intent("com.zenvevia.jizhang.jizhang.tool.activity.AttendanceManagementListActivity"));
        RecyclerView groups = list.findViewById(R.id.rv_list);
        assertTrue(StandIn.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1, 5000));
        tap(row(groups, 0).findViewById(R.id.cl_group));
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity g = StandIn.launch(form);
        RecyclerView places = g.findViewById(R.id.rv_list_address);
        assertEquals(2, places.getAdapter().getItemCount());
        // The delete control on the first place row removes 总部. After saving, the group's place
        // ids must be exactly [second.id].
        tap(row(places, 0).findViewById(R.id.iv_delete));
        saveGroup(list, form, g);
        assertEquals(java.util.Arrays.asList(second.id), att.groupOf(c.id, u.id).placeIds);
    }

    /** 请先设置考勤规则 → the list's 添加: the new group's card counts from 1, 考勤组1. */
    @Test
    public void newGroupCardCountsFromOne() {
        MzStore.User u = StandIn.newUser("管理员", PW);
        StandIn.server().store().createCompany(u.id, "考勤组编号公司" + u.phone);
        clockHome(u, "调休");
        tap(prompt("请先设置考勤规则").findViewById(R.id.sure_dialog_sure));
        Activity list = next();
        tap(list.findViewById(R.id.tv_add));
        Activity g = StandIn.launch(shadowOf(list).getNextStartedActivityForResult().intent);
        // Even before anything is saved, the form's first rule card is titled "考勤组1", which is
        // counting from one rather than from zero.
        assertEquals("考勤组1", ((TextView) row(g.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The dialog shown last, once it reads so. */
    static Dialog prompt(String text) {
        // Polls up to 5000 ms until the latest dialog's texts contain text. If they never do, the
        // assertion fails with text as its message.
        assertTrue(text, StandIn.await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 5000));
        return ShadowDialog.getLatestDialog();
    }

    /** 打卡 → 调休 of a company with a group but no leave types: 请先设置请假类型 → a type added with its deduction, read back, one refused twice. */
    @Test
    public void leaveTypeWithDeduction() {
        MzStore.User u = StandIn.newUser("管理员", PW);
        MzStore.Company c = StandIn.server().store().createCompany(u.id, "请假设置公司" + u.phone);
        StandIn.server().store().addMember(c.id, StandIn.newUser("王五", PW).id, 0);
        Attendance att = StandIn.server().attendance.state;
        // A group with no places is enough to get past the group prompt. The company has no leave
        // types, so the 调休 page asks for one next.
        att.addGroup(c.id, "行政组", att.addShift(c.id, "白班", "1,2,3,4,5", "09:00-18:00"), new ArrayList<>());
        clockHome(u, "调休");
        tap(prompt("请先设置请假类型").findViewById(R.id.sure_dialog_sure));
        Activity set = next();
        ((TextView) set.findViewById(R.id.et_name)).setText("年假");
        // The add button starts out disabled even with a name typed. It only works after tv_qx is
        // tapped, and the same order is used again for the duplicate attempt below.
        assertTrue(!set.findViewById(R.id.tv_add).isEnabled());
        tap(set.findViewById(R.id.tv_qx));
        tap(set.findViewById(R.id.tv_add));
        RecyclerView types = set.findViewById(R.id.rv_type_list);
        assertTrue(StandIn.await(() -> types.getAdapter().getItemCount() == 1, 5000));
        shot(set.getWindow().getDecorView(), "leave-settings");
        assertTrue(texts(row(types, 0)).contains("年假"));
        stubs.server.Requests.LeaveType t = StandIn.server().requests.state.leaveTypes.stream().filter(x -> x.companyId.equals(c.id)).findFirst().get();
        assertEquals("年假", t.typeName);
        // The saved type is found by company id in the server's request state. Its charging value
        // of "1" is the one that employeeOwnLeaveDeduction starts from as well.
        assertEquals("1", t.exceedCharging);
        ((TextView) set.findViewById(R.id.et_name)).setText("年假");
        tap(set.findViewById(R.id.tv_qx));
        tap(set.findViewById(R.id.tv_add));
        // Adding 年假 a second time is refused with "该请假类型已存在", and the refusal is awaited because
        // it comes back from the server.
        assertTrue(StandIn.await(() -> "该请假类型已存在".equals(toast()), 5000));
    }

    /** The leave-type screen: 添加 with no holiday name asks for the name and lists nothing; with a name the row is listed. */
    @Test
    public void leaveTypeNeedsAName() {
        // The screen is launched on its own, without a login. Adding with an empty name gives the
        // toast and leaves the list at 0 rows; once a name is typed, the same button adds one row.
        Activity set = StandIn.launch(StandIn.intent("com.zenvevia.jizhang.jizhang.activity_.LeaveSettingActivity"));
        RecyclerView list = set.findViewById(R.id.recycler_leave);
        tap(set.findViewById(R.id.btn_add_sick));
        assertEquals("请先输入假日名称", toast());
        assertEquals(0, list.getAdapter().getItemCount());
        ((TextView) set.findViewById(R.id.edit_holiday_name)).setText("婚假");
        tap(set.findViewById(R.id.btn_add_sick));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** 调休 sheet's 考勤设置 → the employee → their leave records, long-pressed: the company's 年假 paid by the hour for that employee alone. */
    @Test
    public void employeeOwnLeaveDeduction() {
        MzStore.User u = StandIn.newUser("管理员", PW), e = StandIn.newUser("王五", PW);
        MzStore.Company c = StandIn.server().store().createCompany(u.id, "员工请假公司" + u.phone);
        StandIn.server().store().addMember(c.id, e.id, 0);
        stubs.server.Requests types = StandIn.server().requests.state;
        types.addLeaveType(c.id, "年假").exceedCharging = "1";
        Attendance att = StandIn.server().attendance.state;
        att.addGroup(c.id, "行政组", att.addShift(c.id, "白班", "1,2,3,4,5", "09:00-18:00"), new ArrayList<>());
        ClockInActivity a = clockHome(u, "调休");
        // The dialog that clockHome leaves open is closed with its back control first, so that the
        // approver sheet can be opened from the fragment's own view.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pop_iv_back));
        Dialog sheet = AttendanceRequestTest.approverSheet(a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment).getView());
        tap(sheet.findViewById(R.id.cl_attendance_settings));
        Activity staff = next();
        RecyclerView people = staff.findViewById(R.id.recycler_clock_setting);
        assertTrue(StandIn.await(() -> people.getAdapter().getItemCount() == 2, 5000));
        // Only two rows are scanned, because the list was just awaited to hold exactly the admin
        // and 王五. The row containing 王五 is tapped to open that employee's records.
        for (int i = 0; i < 2; i++) if (texts(row(people, i)).contains("王五")) tap(row(people, i));
        Activity records = next();
        records.findViewById(R.id.v_bottom_bg).performLongClick();
        Activity set = next();
        RecyclerView list = set.findViewById(R.id.rv_type_list);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1, 5000));
        tap(row(list, 0).findViewById(R.id.tv_state));
        Dialog charge = ShadowDialog.getLatestDialog();
        shot(charge.getWindow().getDecorView(), "leave-charge");
        // Choosing the charge dialog's second row must give 王五 a leave type of their own, with
        // exceedCharging "3". The company-wide type, the one with a null userId, must keep "1",
        // and the list row must now read "按小时".
        tap(row(charge.findViewById(R.id.rv_list), 1));
        assertTrue(StandIn.await(() -> types.leaveTypes.stream().anyMatch(x -> e.id.equals(x.userId) && "3".equals(x.exceedCharging)), 5000));
        assertEquals("1", types.leaveTypes.stream().filter(x -> x.companyId.equals(c.id) && x.userId == null).findFirst().get().exceedCharging);
        assertTrue(StandIn.await(() -> texts(row(list, 0)).contains("按小时"), 5000));
        shot(set.getWindow().getDecorView(), "leave-settings-employee");
    }

    /** 打卡 page, long-pressed by the admin: 管理 → the groups, another one ticked and saved. */
    @Test
    public void employeeMovedToAnotherGroup() {
        MzStore.User u = StandIn.newUser("管理员", PW);
        MzStore.Company c = StandIn.server().store().createCompany(u.id, "换组公司" + u.phone);
        Attendance att = StandIn.server().attendance.state;
        Attendance.Place p = att.addPlace(c.id, "总部", 121.47, 31.23, 300);
        Attendance.Shift day = att.addShift(c.id, "白班", "1,2,3,4,5", "09:00-18:00");
        // The admin belongs to 行政组. 夜班组 has the same place but a 18:00-23:00 shift, so it is the
        // group the admin is moved to.
        att.addGroup(c.id, "行政组", day, java.util.Arrays.asList(p), u.id);
        Attendance.Group night = att.addGroup(c.id, "夜班组", att.addShift(c.id, "夜班", "1,2,3,4,5", "18:00-23:00"), java.util.Arrays.asList(p));
        ClockInActivity a = clockHome(u, "打卡");
        View page = a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment).getView();
        page.findViewById(R.id.cl_clock_in_staff_person).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        shot(menu.getWindow().getDecorView(), "clock-admin-menu");
        tap(menu.findViewById(R.id.tv_manager));
        Activity set = next();
        RecyclerView groups = set.findViewById(R.id.rv_list);
        assertTrue(StandIn.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2, 5000));
        // The first row's checkbox must come up already ticked, since it is the admin's current
        // group. Ticking row 1 and saving must make groupOf return the very same night instance
        // and finish the screen.
        assertTrue(StandIn.await(() -> ((android.widget.CheckBox) row(groups, 0).findViewById(R.id.checkBox)).isChecked(), 5000));
        shot(set.getWindow().getDecorView(), "employee-group");
        tap(row(groups, 1).findViewById(R.id.checkBox));
        tap(set.findViewById(R.id.tv_sure));
        assertTrue(StandIn.await(() -> att.groupOf(c.id, u.id) == night, 5000));
        assertTrue(StandIn.await(set::isFinishing, 5000));
    }
}
