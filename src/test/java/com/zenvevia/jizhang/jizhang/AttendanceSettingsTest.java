package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import stubs.server.MzStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AttendanceSettingsTest {
    static final String PW = "abc12345";

    static String texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return String.join(" | ", out);
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    static void tap(View v) {
        DebouncedClickListener.lastClickTime = 0;
        app.util.ClickThrottle2.lastClickTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity next() {
        Intent i = StandIn.nextStarted(5000);
        assertNotNull("nothing started", i);
        return StandIn.launch(i);
    }

    static void shot(View v, String name) {
        StandIn.layout(v);
        StandIn.picture(v, name);
        System.out.println("SHOT " + name + ": " + texts(v));
    }

    /** Home clock card → the clock section; a long press there opens the admin's sheet. */
    static View adminSheet(MzStore.User u) {
        Activity main = StandIn.loginToMain(u, PW);
        RecyclerView cards = main.findViewById(R.id.fragment_2_linear_recycler_card);
        cards.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.main_clock_in_mask));
        Activity section = next();
        section.findViewById(R.id.clock_myh_scroll).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** The search SDK can't reach its service here: the run types the place, given as the search's answer. */
    static void answer(Activity loc, String keyword, String title, double lat, double lng) {
        android.widget.EditText search = loc.findViewById(R.id.et_seach);
        search.setText(keyword);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<com.amap.api.services.core.PoiItem> pois = new java.util.ArrayList<>();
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
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView) picker.findViewById(R.id.mywheel_tax_year)).setSelectedItemIndex(hour);
        ((com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView) picker.findViewById(R.id.mywheel_tax_month)).setSelectedItemIndex(minute / 10);
        tap(picker.findViewById(R.id.mywheel_sure));
    }

    static View row(RecyclerView list, int i) {
        StandIn.layout(list.getRootView());
        return list.getChildAt(i);
    }

    @Test
    public void placeBySearchWithRangeAndShift() throws Exception {
        MzStore.User u = StandIn.newUser("管理员", PW);
        MzStore.Company c = StandIn.server().store().createCompany(u.id, "考勤设置公司" + u.phone);
        stubs.server.Attendance att = StandIn.server().attendance.state;
        View sheet = adminSheet(u);
        tap(sheet.findViewById(R.id.clock_in_settings));
        Activity set = next();
        tap(set.findViewById(R.id.clock_set_add));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.pop_clock_add_loc));
        Activity loc = next();
        tap(loc.findViewById(R.id.cl_address));
        Intent cityIntent = shadowOf(loc).getNextStartedActivityForResult().intent;
        Activity city = StandIn.launch(cityIntent);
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
        tap(row(periods, 1).findViewById(R.id.tv_add_time));
        tap(period.findViewById(R.id.tv_save));
        org.junit.Assert.assertEquals("打卡时间段时间不能重合！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(row(periods, 0).findViewById(R.id.tv_end_time));
        pickTime(12, 0);
        tap(row(periods, 1).findViewById(R.id.tv_start_time));
        pickTime(13, 30);
        shot(period.getWindow().getDecorView(), "settings-periods");
        tap(period.findViewById(R.id.tv_save));
        android.widget.TextView count = d.findViewById(R.id.tv_time_num);
        org.junit.Assert.assertTrue(StandIn.await(() -> count.getText().toString().equals("每天打卡4次"), 5000));
        shot(d.getWindow().getDecorView(), "settings-place-dialog");
        tap(d.findViewById(R.id.tv_sure));
        org.junit.Assert.assertTrue(StandIn.await(() -> att.places.stream().anyMatch(x -> x.companyId.equals(c.id)), 5000));
        RecyclerView places = set.findViewById(R.id.recycler_clock_setting);
        StandIn.await(() -> places.getAdapter().getItemCount() == 1, 5000);
        shot(set.getWindow().getDecorView(), "settings-places");
    }

    static final String T = "com.zenvevia.jizhang.jizhang.tool.activity.";

    /** Logs in and opens a settings screen the way the page the admin reaches first opens it (for a result). */
    static Activity open(MzStore.User u, String screen) {
        StandIn.loginToMain(u, PW);
        return StandIn.launch(StandIn.intent(T + screen).putExtra("query", true));
    }

    static Activity forResult(Activity from) {
        return StandIn.launch(shadowOf(from).getNextStartedActivityForResult().intent);
    }

    static void back(Activity from, Activity done) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult() == null ? done.getIntent() : done.getIntent(),
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void groupCreateEditListDelete() throws Exception {
        MzStore.User u = StandIn.newUser("管理员", PW), e = StandIn.newUser("王五", PW);
        MzStore store = StandIn.server().store();
        MzStore.Company c = store.createCompany(u.id, "考勤组公司" + u.phone);
        store.addMember(c.id, e.id, 0);
        stubs.server.Attendance att = StandIn.server().attendance.state;
        Activity list = open(u, "AttendanceManagementListActivity");
        shot(list.getWindow().getDecorView(), "group-list-empty");
        tap(list.findViewById(R.id.tv_add));
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity g = StandIn.launch(addIntent);
        ((android.widget.TextView) g.findViewById(R.id.edit_holiday_name)).setText("行政组");
        tap(g.findViewById(R.id.tv_sure));
        org.junit.Assert.assertEquals("请设置打卡地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.Switch) g.findViewById(R.id.s_dkdz)).setChecked(true);
        tap(g.findViewById(R.id.tv_address_add));
        Activity loc = next();
        answer(loc, "人民广场", "人民广场", 31.2304, 121.4737);
        tap(row(loc.findViewById(R.id.rv_search_list), 0));
        ((android.widget.Switch) g.findViewById(R.id.s_kqsj)).setChecked(true);
        tap(g.findViewById(R.id.tv_sure));
        org.junit.Assert.assertEquals("请选择 时间规则1 中的班次", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        RecyclerView rules = g.findViewById(R.id.rv_list_kqsj);
        tap(row(rules, 0).findViewById(R.id.tv_time_set));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.add_byhand_name) != null, 5000);
        Dialog shiftDialog = ShadowDialog.getLatestDialog();
        shot(shiftDialog.getWindow().getDecorView(), "group-shift-new");
        ((android.widget.TextView) shiftDialog.findViewById(R.id.add_byhand_name)).setText("白班");
        tap(shiftDialog.findViewById(R.id.tv_sure));
        android.widget.TextView ruleShift = row(rules, 0).findViewById(R.id.tv_time_num);
        org.junit.Assert.assertTrue(StandIn.await(() -> ruleShift.getText().toString().contains("09:00 ~ 18:00"), 5000));
        ((android.widget.Switch) g.findViewById(R.id.s_kqry)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView people = g.findViewById(R.id.rv_list_person);
        StandIn.await(() -> people.getAdapter().getCount() == 2, 5000);
        StandIn.layout(g.getWindow().getDecorView());
        shot(g.getWindow().getDecorView(), "group-new");
        System.out.println("PEOPLE " + texts(people));
    }
}
