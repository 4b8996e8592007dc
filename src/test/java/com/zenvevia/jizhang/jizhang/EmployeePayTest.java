package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.PayDelayedSalaryActivity;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UserPrefs;
import stubs.server.EmployeePayRoutes;
import stubs.server.MzServer;
import stubs.server.MzStore;
import stubs.server.Payroll;

/**
 * One employee's pay (JOBS.md §4): salary management (Main2ListVerticalActivity page 3) lists the
 * employees' salary records; a row opens WorkerSalaryInfoActivity, whose edits the tables made
 * afterwards read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class EmployeePayTest {
    /**
     * Package prefix joined to a class's simple name so StandIn.intent can target activities by
     * class-name string.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    /**
     * Time limit passed to every StandIn.await poll; untickedNewSubsidyNotSaved uses a shorter
     * 3000 where it waits for something that must not happen.
     */
    static final long WAIT = 8000;
    MzServer server;
    MzStore store;
    Payroll book;
    Application app;
    MzStore.User admin, worker;
    MzStore.Company company;
    Payroll.Pay pay;
    /**
     * The current month as year-dash-month, the key that book.table and book.make use for this
     * month's table.
     */
    String month = new SimpleDateFormat("yyyy-MM").format(new Date());

    /** The boss has a complete record; the accountant earns 12000 and has no bank card yet. */
    @Before
    public void setUp() {
        server = StandIn.server();
        store = server.store();
        book = server.payroll.book;
        app = RuntimeEnvironment.getApplication();
        admin = StandIn.newUser("王老板", "abc12345");
        company = store.createCompany(admin.id, "工资公司" + admin.phone);
        worker = StandIn.newUser("赵会计", "abc12345");
        // Member file entries set here are read back by the record screen: the post, and the usual
        // city that the social insurance screen lists.
        MzStore.Member m = store.addMember(company.id, worker.id, 0);
        m.file.put("postName", "会计");
        m.file.put("oftenCity", "北京市");
        m.file.put("oftenCityId", "110100");
        pay = book.pay(company.id, worker.id);
        pay.base = 12000;
        // Giving the admin a pay entry too means this month's table has two rows.
        book.pay(company.id, admin.id).base = 30000;
        // Only the admin gets a bank card; the worker's missing card is what
        // bankCardCompletesTheRecord and recordRules rely on, and tests that need a saveable
        // record call bank(worker) themselves.
        bank(admin);
        UserPrefs.setUserId(app, admin.id);
        // The token is issued for this company, so requests made by the screens are answered as
        // the admin in this company.
        UserPrefs.setToken(app, store.issueToken(admin.id, company.id).value);
        UserPrefs.setEnterpriseId(app, company.id);
        UserPrefs.setAdminLevel(app, 1);
    }

    EmployeePayRoutes.Staff bank(MzStore.User u) {
        EmployeePayRoutes.Staff s = server.employeePay.staff(company.id, u.id);
        s.bankProvince = "北京市";
        s.bankProvinceId = "110000";
        s.bankName = "工商银行";
        s.bankCardNum = "6222020012345678";
        return s;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        StandIn.texts(v, out);
        return out;
    }

    static boolean shows(Activity a, String text) {
        // Polls until some view in the whole window shows exactly this text, returning false after
        // WAIT rather than failing.
        return StandIn.await(() -> texts(a.getWindow().getDecorView()).contains(text), WAIT);
    }

    /** A tap once the app's double-tap guards (on the wall clock) let it through. */
    static void tap(View v) {
        pause();
        // performClick returns true only if a click listener ran, so a view with no listener fails
        // here instead of silently doing nothing.
        assertTrue(v.performClick());
        // Runs the frames the click posted, such as attaching a dialog it opened, before the
        // caller looks for that dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void pause() {
        try {
            // Real sleep, because the double-tap guards compare wall-clock time; taps closer
            // together could be swallowed.
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Drains whatever the main looper has queued, so the view is in a settled state before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that id in a showing dialog, once one shows it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T dialogView(int id) {
        // The lambda cannot assign a local, so the match is handed out through this list.
        List<View> found = new ArrayList<>();
        assertTrue(StandIn.await(() -> {
            // The shown-dialogs list can still hold dismissed dialogs, so only those currently
            // showing are searched.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View v = d.isShowing() ? d.findViewById(id) : null;
                // add returns true, which ends the await on the first showing dialog that holds
                // the id.
                if (v != null) return found.add(v);
            }
            return false;
        }, WAIT));
        // Unchecked cast: a caller asking for the wrong view type gets a ClassCastException here.
        return (T) found.get(0);
    }

    /** The index-th row of a list once it has that many. */
    static View row(RecyclerView list, int index) {
        // Waits for more than index items, e.g. index 1 needs at least two rows from the adapter.
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index, WAIT));
        // Lays the list out so its children exist; getChildAt counts attached rows only, so index
        // is relative to the first visible row.
        StandIn.layout(list);
        return list.getChildAt(index);
    }

    /** Salary management of this month with the employees' records listed. */
    Activity section() {
        // Extra position 3 selects the salary management page of the main list screen.
        Activity a = StandIn.launch(StandIn.intent(A + "Main2ListVerticalActivity").putExtra("position", 3));
        // The worker's name appearing means the salary records have loaded.
        assertTrue(shows(a, "赵会计"));
        return a;
    }

    /** Taps the employee's row in salary management's list and opens the salary screen it starts. */
    Activity open(Activity section, String name) {
        ExpandableListView list = section.findViewById(R.id.salary_m_expandable);
        StandIn.layout(list);
        // Scans attached group rows; i is also passed as the flat position, which holds while the
        // list shows from its first row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                // Lets the click guard's interval pass before the item click.
                pause();
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                // Launches the activity that the item click started.
                Activity w = StandIn.launch(StandIn.nextStarted(WAIT));
                // Waits for the worker's base pay from setUp; a test that changes pay.base before
                // calling open would time out here.
                assertTrue(shows(w, "12000"));
                return w;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    Payroll.Row tableRow() {
        Payroll.Table t = book.table(company.id, month);
        // Revokes any table already made for the month, so make computes a fresh one from the
        // current pay values.
        if (t != null) book.revoke(t);
        // get throws if the worker has no row in the new table.
        return book.make(company.id, month).rows.stream().filter(r -> r.userId.equals(worker.id)).findFirst().get();
    }

    /** Base, performance, attendance deduction and fine saved from the form, bonuses from their popup. */
    @Test
    public void editPayThenTableReadsIt() {
        // Without a bank card the save is refused with a toast, as recordRules shows.
        bank(worker);
        Activity w = open(section(), "赵会计");
        type(w, R.id.wsinfo_salary_edit, "15000");
        type(w, R.id.wsinfo_performance_salary_edit, "1000");
        type(w, R.id.wsinfo_punishment_edit, "200");
        type(w, R.id.wsinfo_fine_edit, "100");
        // 15000 base + 1000 performance − 200 attendance deduction − 100 fine = 15700.
        assertEquals("15700", ((TextView) w.findViewById(R.id.tv_wages_payable)).getText().toString());
        tap(w.findViewById(R.id.add_worker_last_sure));
        assertTrue(StandIn.await(() -> pay.base == 15000 && pay.fine == 100, WAIT));
        // The result is not asserted; the assertEquals calls below report the actual values if the
        // wait times out.
        StandIn.await(() -> pay.performance == 1000 && pay.attendanceDeduction == 200, WAIT);
        assertEquals(1000, pay.performance, 0.001);
        assertEquals(200, pay.attendanceDeduction, 0.001);

        // Opens the bonus popup; its quarter field is saved as bonus and its year field as
        // endBonus.
        tap(w.findViewById(R.id.wsinfo_minus_salary));
        ((EditText) dialogView(R.id.pop_mb_quarter_edit)).setText("2000");
        ((EditText) dialogView(R.id.pop_mb_year_edit)).setText("3000");
        tap(dialogView(R.id.pop_mb_save));
        assertTrue(StandIn.await(() -> pay.bonus == 2000 && pay.endBonus == 3000, WAIT));

        // 15000 + 1000 + 2000 + 3000 - 200 = 20800; 15800 taxed at 3% = 474; less the fine.
        Payroll.Row r = tableRow();
        // No insurance base is set, so nothing is deducted before tax: 20800 − 5000 = 15800, and
        // 20800 − 474 − 100 = 20226 net.
        assertEquals(20800, r.gross, 0.001);
        assertEquals(474, r.tax, 0.001);
        assertEquals(20226, r.net, 0.001);
    }

    /** 工资合计 adds the performance pay and takes off the attendance deduction, as 应发工资 does. */
    @Test
    public void actualPayCountsPerformanceAndDeduction() {
        pay.performance = 1000;
        pay.attendanceDeduction = 200;
        Activity w = open(section(), "赵会计");
        // 12000 + 1000 − 200 = 12800, shown here with a trailing ".0" unlike 应发工资.
        assertEquals("12800.0", ((TextView) w.findViewById(R.id.wsinfo_actually_salary_edit)).getText().toString());
    }

    /** In probation at 80%, 试用期工资 and 应发工资 are 80% of the 12000 post salary, not 80. */
    @Test
    public void probationPayIsItsShareOfThePostSalary() {
        MzStore.Member m = store.member(company.id, worker.id);
        // The trial term runs from five days ago to thirty days ahead, so today falls inside it
        // and the 80% share applies: 12000 × 0.8 = 9600.
        m.file.put("onTrialTermBegin", LocalDate.now().minusDays(5).toString());
        m.file.put("onTrialTermEnd", LocalDate.now().plusDays(30).toString());
        pay.probationPct = 80;
        Activity w = open(section(), "赵会计");
        assertEquals("9600", ((TextView) w.findViewById(R.id.probation_period_edit)).getText().toString());
        assertEquals("9600", ((TextView) w.findViewById(R.id.tv_wages_payable)).getText().toString());
    }

    /** The keypad's 完成 closes it while it types in the performance field or the probation field. */
    @Test
    public void keypadDoneClosesIt() {
        Activity w = open(section(), "赵会计");
        View keypad = w.findViewById(R.id.keyboardPlace);
        // Both fields bring up the keypad on focus; the loop checks that 完成 closes it for each of
        // them in turn.
        for (int field : new int[]{R.id.wsinfo_performance_salary_edit, R.id.probation_period_edit}) {
            assertTrue(w.findViewById(field).requestFocus());
            assertTrue(keypad.isShown());
            ArrayList<View> done = new ArrayList<>();
            // Finds the keypad's views by their text; the first one found is tapped.
            keypad.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
            tap(done.get(0));
            assertFalse(keypad.isShown());
        }
    }

    /** 停发工资 picked on the 发放状态 sheet is saved as the stopped state. */
    @Test
    public void payStateFromTheStateSheet() {
        Activity w = open(section(), "赵会计");
        tap(w.findViewById(R.id.tv_set_salary));
        tap(dialogView(R.id.wsinfo_stop_salary));
        assertTrue(StandIn.await(() -> pay.payState == 3, WAIT));
    }

    /** 制作工资表 asks first to complete an employee's bank card; 去完善 opens the record, which saves it. */
    @Test
    public void bankCardCompletesTheRecord() {
        Activity s = section();
        // The worker lacks a bank card, so the worker's row is marked incomplete.
        assertTrue(shows(s, "(未完善)"));
        tap(s.findViewById(R.id.salary_m_make_table));
        assertTrue(texts(dialogView(R.id.pop_complete_worker_tips)).contains("请先完善 赵会计 工资卡银行信息"));
        tap(dialogView(R.id.pop_complete_worker_sure));
        Intent toRecord = StandIn.nextStarted(WAIT);
        // The record is opened as the manager, which lets the bank fields be edited.
        assertTrue(toRecord.getBooleanExtra("isManager", false));
        Activity w = StandIn.launch(toRecord);
        assertTrue(shows(w, "12000"));

        tap(w.findViewById(R.id.add_byhand_bank_province));
        RecyclerView provinces = dialogView(R.id.tax_record_recycler);
        // The first province row is expected to be 北京市 with id 110000, as asserted after the save.
        tap(row(provinces, 0).findViewById(R.id.tax_record_text));
        type(w, R.id.add_byhand_bank, "工商银行");
        type(w, R.id.add_byhand_bank_num, "6222020012345678");
        tap(w.findViewById(R.id.add_worker_last_sure));
        EmployeePayRoutes.Staff st = server.employeePay.staff(company.id, worker.id);
        assertTrue(StandIn.await(() -> "6222020012345678".equals(st.bankCardNum), WAIT));
        // Not asserted itself; the two assertEquals calls below report the actual values on
        // failure.
        StandIn.await(() -> "北京市".equals(st.bankProvince) && "110000".equals(st.bankProvinceId), WAIT);
        assertEquals("北京市", st.bankProvince);
        assertEquals("110000", st.bankProvinceId);

        Activity again = section();
        // section() has already waited for the list, so the mark's absence can be checked at once.
        assertFalse(texts(again.getWindow().getDecorView()).contains("(未完善)"));
    }

    /** A child education deduction of 1000 a month takes 1000 off the taxed income: 30 less tax. */
    @Test
    public void specialDeductionLowersTheTax() {
        bank(worker);
        // Tax before the change, with base 12000 and the worker's card complete: (12000 − 5000) ×
        // 3% = 210.
        double before = tableRow().tax;
        Activity w = open(section(), "赵会计");
        tap(w.findViewById(R.id.add_byhand_last_education));
        tap(dialogView(R.id.ce_radiobtn_1000));
        assertEquals("按 1000元/月 定额扣除", ((TextView) w.findViewById(R.id.add_byhand_last_education)).getText().toString());
        tap(w.findViewById(R.id.add_worker_last_sure));
        assertTrue(StandIn.await(() -> pay.specialDeduction == 1000, WAIT));
        // After the deduction: (12000 − 6000) × 3% = 180, which is 30 less.
        assertEquals(before - 30, tableRow().tax, 0.001);
    }

    /** The 专项附加扣除 title opens the six deductions in a popup; one picked there is saved with the form. */
    @Test
    public void specialDeductionFromItsPopup() {
        bank(worker);
        Activity w = open(section(), "赵会计");
        tap(w.findViewById(R.id.pop_cti_private_tax_title));
        // The deductions open in a PopupWindow rather than a dialog, so the application's shadow
        // finds it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView education = popup.findViewById(R.id.add_byhand_last_education);
        tap(education);
        tap(dialogView(R.id.ce_radiobtn_1000));
        assertEquals("按 1000元/月 定额扣除", education.getText().toString());
        // The popup is laid out before StandIn.picture captures it under the given name.
        StandIn.layout(popup);
        StandIn.picture(popup, "pay-special-deductions");
        // Closes the popup before the form's own save sends the deduction.
        tap(popup.findViewById(R.id.personal_tax_back));
        tap(w.findViewById(R.id.add_worker_last_sure));
        assertTrue(StandIn.await(() -> pay.specialDeduction == 1000, WAIT));
    }

    /** A subsidy added on the blank row is paid with the salary; unticking it cancels it. */
    @Test
    public void addAndCancelSubsidy() {
        Activity w = open(section(), "赵会计");
        tap(w.findViewById(R.id.wsinfo_privodent_fund));
        RecyclerView rows = dialogView(R.id.pop_ps_recycler);
        View blank = row(rows, 0);
        ((EditText) blank.findViewById(R.id.ms_item_money_edit)).setText("交通补助");
        ((EditText) blank.findViewById(R.id.ms_item_name_edit)).setText("500");
        // The check mask is what ticks the row; ticking is what adds the subsidy.
        tap(blank.findViewById(R.id.ms_item_check_mask));
        tap(dialogView(R.id.pop_ps_save));
        assertTrue(StandIn.await(() -> pay.subsidy == 500, WAIT));
        assertTrue(shows(w, "500"));
        // 12000 base + 500 subsidy = 12500 gross.
        assertEquals(12500, tableRow().gross, 0.001);

        tap(w.findViewById(R.id.wsinfo_privodent_fund));
        RecyclerView again = dialogView(R.id.pop_ps_recycler);
        View kept = row(again, 0);
        assertEquals("交通补助", ((TextView) kept.findViewById(R.id.ms_item_money_edit)).getText().toString());
        // Unticking alone cancels the saved subsidy; no save tap follows before the wait.
        tap(kept.findViewById(R.id.ms_item_check_mask));
        assertTrue(StandIn.await(() -> pay.subsidy == 0, WAIT));
        assertEquals(12000, tableRow().gross, 0.001);
    }

    /** A subsidy ticked and then unticked on the blank row is not saved. */
    @Test
    public void untickedNewSubsidyNotSaved() {
        Activity w = open(section(), "赵会计");
        tap(w.findViewById(R.id.wsinfo_privodent_fund));
        View blank = row(dialogView(R.id.pop_ps_recycler), 0);
        ((EditText) blank.findViewById(R.id.ms_item_money_edit)).setText("交通补助");
        ((EditText) blank.findViewById(R.id.ms_item_name_edit)).setText("500");
        tap(blank.findViewById(R.id.ms_item_check_mask));
        // A second tap on the mask unticks the new row before the popup is saved.
        tap(blank.findViewById(R.id.ms_item_check_mask));
        tap(dialogView(R.id.pop_ps_save));
        // Expecting false, this wait runs its full 3000 before returning.
        assertFalse(StandIn.await(() -> pay.subsidy != 0, 3000));
        assertEquals(12000, tableRow().gross, 0.001);
    }

    /** 社保公积金: the city's rates, the bases typed; the record shows 已增员 and the table charges them. */
    @Test
    public void socialInsuranceAndFund() {
        Activity w = open(section(), "赵会计");
        tap(w.findViewById(R.id.wsinfo_sbgjj));
        Intent toFunds = StandIn.nextStarted(WAIT);
        // The record screen sends normal_worker as false when it opens the funds screen.
        assertFalse(toFunds.getBooleanExtra("normal_worker", true));
        Activity f = StandIn.launch(toFunds);
        assertTrue(shows(f, "北京市"));
        assertTrue(shows(f, "养老保险"));
        type(f, R.id.social_funds_social_base, "10000");
        type(f, R.id.social_funds_provident_base, "8000");
        tap(f.findViewById(R.id.social_funds_save));
        assertTrue(StandIn.await(() -> pay.insuranceBase == 10000, WAIT));
        // The funds screen finishes itself once its save has gone through.
        assertTrue(StandIn.await(f::isFinishing, WAIT));
        assertTrue(shows(w, "已增员"));

        // 8% + 2% + 0.5% of 10000 and 12% of 8000.
        Payroll.Row r = tableRow();
        // 8% + 2% + 0.5% of the 10000 social base = 800 + 200 + 50 = 1050; the fund is 12% of 8000
        // = 960.
        assertEquals(1050, r.insurancePerson(), 0.001);
        assertEquals(960, r.fundPerson, 0.001);
    }

    /** 发放工资: deferred pay keeps the salary in the table; stopped pay leaves only the insurance. */
    @Test
    public void payStateDeferredAndStopped() {
        // With an insurance base set, the stopped row still has a personal insurance amount to
        // keep.
        pay.insuranceBase = 10000;
        Activity w = open(section(), "赵会计");
        tap(w.findViewById(R.id.wsinfo_set_salary));
        // Row 1 of the pay-way sheet is deferred pay (payState 2); row 2 below is stopped pay
        // (payState 3).
        tap(row(dialogView(R.id.pop_pay_way_recycler), 1));
        assertTrue(StandIn.await(() -> pay.payState == 2, WAIT));
        assertTrue(shows(w, "(缓发工资)"));
        Payroll.Row deferred = tableRow();
        assertEquals(2, deferred.payState);
        assertEquals(12000, deferred.gross, 0.001);

        tap(w.findViewById(R.id.wsinfo_set_salary));
        tap(row(dialogView(R.id.pop_pay_way_recycler), 2));
        assertTrue(StandIn.await(() -> pay.payState == 3, WAIT));
        Payroll.Row stopped = tableRow();
        // Stopped pay drops the salary and its tax but keeps the 1050 insurance.
        assertEquals(0, stopped.gross, 0.001);
        assertEquals(1050, stopped.insurancePerson(), 0.001);
        assertEquals(0, stopped.tax, 0.001);
    }

    /**
     * Builds a salary row bean with only a name, a placeholder position and a net salary.
     */
    static QuerySalary_.QuerySalaryDataItem salaryRow(String name, String net) {
        QuerySalary_.QuerySalaryDataItem r = new QuerySalary_.QuerySalaryDataItem();
        r.setNickName(name);
        r.setPosition("--");
        r.setNetSalary(net);
        return r;
    }

    /** The rows the 缓发工资 screen is handed: the 合计 row first, then the deferred employees. */
    static List<QuerySalary_.QuerySalaryDataItem> deferredRows() {
        // The 合计 row's 3000 is the sum of the two employee rows, 1000 + 2000.
        return new ArrayList<>(Arrays.asList(salaryRow("合计", "3000"), salaryRow("赵会计", "1000"), salaryRow("王老板", "2000")));
    }

    /** 缓发工资: 全选, then unticking one employee leaves the other counted, 1 person and 2000. */
    @Test
    public void delayedPaySelectAllThenUntickOne() {
        List<QuerySalary_.QuerySalaryDataItem> posted = deferredRows();
        // Posted sticky before launch so the screen receives the list when it registers; removed
        // after, so later tests do not receive it.
        EventBus.getDefault().postSticky(posted);
        Activity a = StandIn.launch(StandIn.intent(A + "PayDelayedSalaryActivity").putExtra("month", month));
        EventBus.getDefault().removeStickyEvent(posted);
        RecyclerView rows = a.findViewById(R.id.choose_shenpi_item_recycler);
        // Waits until the second employee row exists, so 全选 covers both employees.
        row(rows, 1);
        tap(a.findViewById(R.id.cdesalary_vp_item_check));
        // Row 0 is 赵会计 (1000), so unticking it leaves 王老板: one person and 2000.
        tap(row(rows, 0).findViewById(R.id.cdi_check));
        assertEquals("全选1人", ((TextView) a.findViewById(R.id.cdesalary_vp_item_total_num)).getText().toString());
        assertEquals("¥2000.00", ((TextView) a.findViewById(R.id.cdesalary_vp_item_total_money)).getText().toString());
    }

    /** 缓发工资 made again (a rotation) still lists both employees: only the 合计 row is left out. */
    @Test
    public void delayedPayKeepsItsRowsWhenRecreated() {
        List<QuerySalary_.QuerySalaryDataItem> posted = deferredRows();
        EventBus.getDefault().postSticky(posted);
        ActivityController<PayDelayedSalaryActivity> c = Robolectric.buildActivity(PayDelayedSalaryActivity.class,
                StandIn.intent(A + "PayDelayedSalaryActivity").putExtra("month", month)).setup();
        // The sticky event is still posted during recreate, so the new instance receives the list
        // again.
        c.recreate();
        EventBus.getDefault().removeStickyEvent(posted);
        RecyclerView rows = c.get().findViewById(R.id.choose_shenpi_item_recycler);
        assertTrue(texts(row(rows, 0)).contains("赵会计"));
        // Two items means only the 合计 row was dropped from the three posted.
        assertEquals(2, rows.getAdapter().getItemCount());
        c.destroy();
    }

    /**
     * The record's rules: no save without the post salary or a bank card; a shared elderly deduction needs its amount;
     * a subsidy is ticked only with an amount; the table's column opens the record with the bank
     * card and deductions locked, and 员工信息 the employee's file; only the admin or wage rights
     * change pay.
     */
    @Test
    public void recordRules() {
        Activity w = open(section(), "赵会计");
        // An empty post salary is refused before anything else is checked.
        type(w, R.id.wsinfo_salary_edit, "");
        tap(w.findViewById(R.id.add_worker_last_sure));
        assertEquals("请输入岗位工资", ShadowToast.getTextOfLatestToast());
        type(w, R.id.wsinfo_salary_edit, "13000");
        tap(w.findViewById(R.id.add_worker_last_sure));
        // The worker still has no bank card, so the save is refused and base stays at the seeded
        // 12000.
        assertEquals("未完善开户银行所在省份", ShadowToast.getTextOfLatestToast());
        assertEquals(12000, pay.base, 0.001);

        tap(w.findViewById(R.id.add_byhand_last_older));
        // Choosing the typed-amount option with no amount shows a toast and keeps the amount field
        // showing.
        tap(dialogView(R.id.pension_rg_radiobtn_input));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogView(R.id.pension_rg_edit).isShown());

        // Closes the elderly deduction dialog before the subsidy popup is opened.
        ShadowDialog.getLatestDialog().dismiss();
        tap(w.findViewById(R.id.wsinfo_privodent_fund));
        View blank = row(dialogView(R.id.pop_ps_recycler), 0);
        // Ticking the blank row with no amount is refused with a toast.
        tap(blank.findViewById(R.id.ms_item_check_mask));
        assertEquals("请输入补助金额", ShadowToast.getTextOfLatestToast());

        // Opened as the table's column opens it, by the member id with normal_worker true, which
        // locks the bank field.
        Activity table = StandIn.launch(StandIn.intent(A + "WorkerSalaryInfoActivity")
                .putExtra("salaryStaffId", store.member(company.id, worker.id).id).putExtra("normal_worker", true));
        assertTrue(shows(table, "12000"));
        assertFalse(table.findViewById(R.id.add_byhand_bank).isEnabled());
        tap(table.findViewById(R.id.wsinfo_tax_btn));
        Intent toFile = StandIn.nextStarted(WAIT);
        // The button opens the employee file screen, which shows the worker's phone.
        assertEquals(A + "ImproiveEmployeesActivity", toFile.getComponent().getClassName());
        assertTrue(shows(StandIn.launch(toFile), worker.phone));

        UserPrefs.setUserId(app, worker.id);
        // From here the requests go out as the worker, who is not the admin.
        UserPrefs.setToken(app, store.issueToken(worker.id, company.id).value);
        Activity own = StandIn.launch(StandIn.intent(A + "WorkerSalaryInfoActivity")
                .putExtra("salaryStaffId", store.member(company.id, worker.id).id));
        assertTrue(shows(own, "12000"));
        tap(own.findViewById(R.id.wsinfo_set_salary));
        tap(row(dialogView(R.id.pop_pay_way_recycler), 2));
        // The screen shows this toast when the request fails, and payState stays at 1.
        assertTrue(StandIn.await(() -> "服务器开小差，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals(1, pay.payState);
    }
}
