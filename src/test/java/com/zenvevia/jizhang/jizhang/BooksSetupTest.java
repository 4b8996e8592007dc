/*
 * Walks the opening-books screens against MzServer's books routes. setUp logs a new user into a
 * fresh company and drains the activities the main screen started. Tests then launch
 * DirectoryTableActivity with post_tax and follow its buttons into the entry screens. Helpers
 * reach into the activities' lists and adapters (assetImages, ItemAdapter.items, choiceList) and
 * into BooksRoutes.Books, so each check compares what a screen shows with what the server kept.
 * Amounts go into focused EditTexts, screens are laid out again before pictures, and setUpState
 * reads the state through the app's own HttpUtils call, so the app sees the flag and checkStatus
 * the test wrote onto the company.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.DirectoryTableActivity;
import com.zenvevia.jizhang.jizhang.activity_.InputSubjectBalanceActivity;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapter.ItemAdapter;
import app.util.HttpUtils;
import stubs.server.BooksRoutes;
import stubs.server.MzServer;
import stubs.server.MzStore;

/**
 * Setting up the books (期初建账), from DirectoryTableActivity as the home's 3-bill dialog opens
 * it (post_tax), against the server stand-in: report photos, tables and subject balances entered
 * by hand, detail lists, submitting, and the review that only the outside world passes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class BooksSetupTest {
    /**
     * Package prefix of the activity classes, used both to build intents by name and to compare
     * the components that were started.
     */
    static final String A = "com.zenvevia.jizhang.jizhang.activity_.";
    static final long WAIT = 8000;

    MzServer server;
    MzStore.Company company;
    BooksRoutes.Books books;

    @Before
    public void setUp() {
        server = StandIn.server();
        MzStore.User u = StandIn.newUser("会计", "abc12345");
        company = server.store().createCompany(u.id, "建账公司" + u.phone);
        StandIn.loginToMain(u, "abc12345");
        // getNextStartedActivity pops one intent per call, so looping until null empties the queue
        // and later nextStarted calls see only what this test starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        // The company's books on the server; tests inspect them after acting on the screens.
        books = server.books.of(company.id);
    }

    DirectoryTableActivity openSetup() {
        DirectoryTableActivity a = StandIn.launch(StandIn.intent(A + "DirectoryTableActivity").putExtra("post_tax", true));
        // assetImages is never empty once loaded: one uploaded photo makes it 2 and deleting it
        // brings it back to 1, so the list keeps an extra entry besides the photos.
        assertTrue("photo lists not loaded", StandIn.await(() -> a.assetImages.size() > 0, WAIT));
        return a;
    }

    static Activity open(Activity from, int id, String expected) {
        // performClick is called without resetting the throttles, unlike the submit tests' tap
        // helper.
        from.findViewById(id).performClick();
        Intent next = StandIn.nextStarted(WAIT);
        // A missing start gives null rather than a NullPointerException, so the failure message
        // names the expected class.
        assertEquals(A + expected, next == null ? null : next.getComponent().getClassName());
        return StandIn.launch(next);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes sure a holder exists, since findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position);
        StandIn.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(View v, int id, String text) {
        EditText e = v.findViewById(id);
        // The field gets focus before its text is set, as it would when a user types.
        e.requestFocus();
        e.setText(text);
    }

    /** The report lines of an entry screen, once its layout came from the server. */
    static List<QueryCreateTableData_.TableInfo_> lines(Activity input) {
        // The progress group turning GONE is taken as the sign that the layout request finished.
        assertTrue("report layout not loaded", StandIn.await(() -> input.findViewById(R.id.alt2_progress_group).getVisibility() == View.GONE, WAIT));
        @SuppressWarnings("unchecked")
        List<QueryCreateTableData_.TableInfo_> items = (List<QueryCreateTableData_.TableInfo_>) ((ItemAdapter) ((RecyclerView) input.findViewById(R.id.input_liability_recycler)).getAdapter()).items;
        return items;
    }

    /** Types the centre (year) and right (month) amounts of the entry line of that id. */
    static void enter(Activity input, String id, String year, String month) {
        List<QueryCreateTableData_.TableInfo_> items = lines(input);
        for (int i = 0; i < items.size(); i++) {
            // Rows with this id but father id 0 are passed over, so only a row with a non-zero
            // father id is typed into.
            if (items.get(i).getId().equals(id) && items.get(i).getFatherId() != 0) {
                View row = row(input.findViewById(R.id.input_liability_recycler), i);
                type(row, R.id.it_item_startOfYearBalance_edit, year);
                type(row, R.id.it_item_endOfTermBalance_edit, month);
                return;
            }
        }
        // Fails with the id when no matching line exists.
        throw new AssertionError("no line " + id);
    }

    /** Lays the screen out again (row() lays single lists out on their own) and saves its picture. */
    static void shot(View root, String name) {
        relayout(root);
        StandIn.picture(root, name);
    }

    static void relayout(View root) {
        root.requestLayout();
        // The result is not asserted, so a layout that never settles only costs the wait.
        StandIn.await(() -> !root.isLayoutRequested(), WAIT);
    }

    static View textView(View root, String text) {
        // Depth-first search; the first TextView whose trimmed text equals the given text wins,
        // and null means none matched.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    BooksRoutes.Img img(int type) {
        BooksRoutes.Img img = new BooksRoutes.Img();
        img.id = "img" + type;
        img.imgType = type;
        // Every image gets the same fixed data URI; only imgType tells them apart.
        img.imgPath = "data:image/png;base64,iVBORw0KGgo=";
        return img;
    }

    /** reportInitQuery as the app reads it (HttpUtils.queryTaxTableInit, the home camera's check). */
    static IsCreateTaxTableData.CreateTableData_ setUpState() {
        IsCreateTaxTableData[] got = new IsCreateTaxTableData[1];
        // The callback stores the reply in the array, which the wait below polls.
        new HttpUtils<IsCreateTaxTableData>().queryTaxTableInit(RuntimeEnvironment.getApplication(), data -> got[0] = data);
        assertTrue(StandIn.await(() -> got[0] != null, WAIT));
        return got[0].getData();
    }

    @Test
    public void reportPhotosUploadListAndDelete() throws Exception {
        DirectoryTableActivity a = openSetup();
        RecyclerView grid = a.findViewById(R.id.dt_zichan_recycler);
        row(grid, 0).findViewById(R.id.itable_item_img).performClick();
        // The tap on the first cell's image asks for a picked result with ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(a.getCacheDir(), "balance-sheet.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a 60×40 PNG for the picker to return.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        assertTrue(StandIn.await(() -> a.assetImages.size() == 2, WAIT));
        assertEquals(1, books.imgs.size());
        // Type 10 is the type the asset grid's first cell uploads, and the first of the four types
        // the submit test plants.
        assertEquals(10, books.imgs.get(0).imgType);
        assertEquals(books.imgs.get(0).imgPath, a.assetImages.get(0).getImgPath());
        // A PNG was picked, but the stored and shown path starts as JPEG data.
        assertTrue(a.assetImages.get(0).getImgPath().startsWith("data:image/jpeg;base64,"));
        // The profit grid shows a single entry, since only the asset grid received a photo.
        assertEquals(1, a.profitImages.size());
        shot(a.getWindow().getDecorView(), "books-setup");

        // The close button on the first cell deletes the photo on the server as well as on the
        // screen.
        row(grid, 0).findViewById(R.id.itable_item_close).performClick();
        assertTrue(StandIn.await(() -> a.assetImages.size() == 1, WAIT));
        assertTrue(books.imgs.isEmpty());
    }

    @Test
    public void balanceSheetEnteredByHandIsStoredAndReadBack() {
        Activity input = open(openSetup(), R.id.dt_zichan, "InputLiabilityActivity");
        assertEquals("资产负债表", ((TextView) input.findViewById(R.id.input_liability_top)).getText().toString());
        enter(input, "1", "800", "1000");
        enter(input, "48", "800", "1000");
        input.findViewById(R.id.alt2_post).performClick();
        assertTrue(StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), WAIT));

        Map<String, BooksRoutes.Line> sheet = books.tables.get(BooksRoutes.BALANCE);
        assertEquals("货币资金", sheet.get("1").name);
        // The centre column is the year amount and the right column the month: entering 800 and
        // 1000 stores year 800 and month 1000.
        assertEquals(1000, sheet.get("1").month, 0);
        assertEquals(800, sheet.get("1").year, 0);
        assertEquals(1000, sheet.get("48").month, 0);
        // 53 lines are stored though only two were typed, so the post sends every line of the
        // sheet.
        assertEquals(53, sheet.size());
        assertEquals(BooksRoutes.ENTERED, company.reportStates.get(0).get("state"));
        // Entering one table marks it ENTERED but leaves the set-up flag at n.
        assertEquals("n", company.flag);

        // table_type 10 reopens the balance sheet, which must now show the stored amounts.
        Activity again = StandIn.launch(StandIn.intent(A + "InputLiabilityActivity").putExtra("table_type", 10));
        for (QueryCreateTableData_.TableInfo_ line : lines(again)) {
            // The check is limited to the line with id 1 and line number 1.
            if (line.getId().equals("1") && line.getLine() == 1) assertEquals(1000, Double.parseDouble(line.getMonthAmount()), 0);
        }
        shot(again.getWindow().getDecorView(), "books-balance-sheet");
    }

    @Test
    public void cashFlowTotalsAreComputedByTheScreen() {
        Activity input = open(openSetup(), R.id.dt_cash, "InputLiabilityActivity");
        assertEquals("本年累计", ((TextView) input.findViewById(R.id.input_liability_title_center)).getText().toString());
        enter(input, "101", "6000", "500");
        enter(input, "103", "2000", "200");
        enter(input, "401", "100", "50");
        input.findViewById(R.id.alt2_post).performClick();
        assertTrue(StandIn.await(() -> books.tables.containsKey(BooksRoutes.CASH), WAIT));

        Map<String, BooksRoutes.Line> cash = books.tables.get(BooksRoutes.CASH);
        // Not asserted; the assertions that follow fail if the lines are missing.
        StandIn.await(() -> cash.containsKey("107") && cash.containsKey("400") && cash.containsKey("500"), WAIT);
        assertEquals(300, cash.get("107").month, 0);
        assertEquals(4000, cash.get("107").year, 0);
        assertEquals(300, cash.get("400").month, 0);
        assertEquals(350, cash.get("500").month, 0);
        assertEquals(4100, cash.get("500").year, 0);
        assertEquals(22, cash.get("500").line);
    }

    @Test
    public void openingSubjectBalances() {
        InputSubjectBalanceActivity s = (InputSubjectBalanceActivity) open(openSetup(), R.id.dt_subject, "InputSubjectBalanceActivity");
        addSubject(s, "资产", "1002 银行存款", R.id.pop_isc_qichu_debit_edit, "5000", R.id.pop_isc_benqi_debit_edit, "1000");
        addSubject(s, "负债", "222102 未交增值税", R.id.pop_isc_qichu_credit_edit, "300", R.id.pop_isc_benqi_credit_edit, "0");
        shot(s.getWindow().getDecorView(), "books-subject-balances");
        s.findViewById(R.id.isb_post_btn).performClick();
        // The screen closes itself once the post succeeds.
        assertTrue(StandIn.await(s::isFinishing, WAIT));

        Map<String, BooksRoutes.SubjectBalance> subjects = books.subjects;
        assertEquals(5000, subjects.get("1002").qichuDebit, 0);
        // The closing debit is the opening debit plus the period's: 5000 + 1000 = 6000.
        assertEquals(6000, subjects.get("1002").qimoDebit, 0);
        assertEquals(300, subjects.get("222102").qichuCredit, 0);
        // Adding 222102 also stored its parent 2221 with a zero credit, so three subjects result
        // from two entries.
        assertEquals("2221", subjects.get("222102").fatherCode);
        assertEquals("应交税费", subjects.get("2221").name);
        assertEquals(0, subjects.get("2221").qichuCredit, 0);
        assertEquals(3, subjects.size());
    }

    /** No request is running, and every answer's UI step has run. */
    static boolean quiet() {
        // Returns early while a call is still running.
        if (app.util.HttpUtils.client.dispatcher().runningCallsCount() > 0) return false;
        // Runs the queued UI steps of the answers, which may start new requests, hence the second
        // count.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return app.util.HttpUtils.client.dispatcher().runningCallsCount() == 0;
    }

    /** Opens the subject picker, picks the category tab and the subject, types two amounts and confirms. */
    void addSubject(InputSubjectBalanceActivity s, String category, String subject, int edit1, String v1, int edit2, String v2) {
        s.findViewById(R.id.isb_add_subject_btn).performClick();
        // The subject picker is a dialog; its views are found through its decor view.
        View pop = s.dialog.getWindow().getDecorView();
        // A user sees the first list before tapping a category, with taps further apart than the lists' click throttle.
        // A list request of the previous dialog may still be on its way: wait till none is.
        assertTrue(StandIn.await(() -> quiet() && !s.choiceList.isEmpty(), WAIT));
        relayout(pop);
        // Clears the throttle once more, so the category tap is not measured against an earlier
        // tap.
        app.util.ClickThrottle2.lastClickTime = 0;
        textView(pop.findViewById(R.id.pop_isc_title_recycler), category).performClick();
        // The first digit of the code picks the category, for example 1 from "1002 银行存款".
        String type = subject.substring(0, 1);
        // Waits until the list has switched to codes starting with that digit, so a list still
        // showing the previous category is not tapped.
        assertTrue(StandIn.await(() -> quiet() && !s.choiceList.isEmpty() && s.choiceList.get(0).getSubjectCode().startsWith(type), WAIT));
        relayout(pop);
        View pick = textView(pop.findViewById(R.id.pop_isc_choose_recycler), subject);
        assertNotNull(subject, pick);
        // Only the liability pick takes a picture.
        if (type.equals("2")) shot(pop, "books-subject-picker");
        pick.performClick();
        type(pop, edit1, v1);
        type(pop, edit2, v2);
        pop.findViewById(R.id.pop_isc_sure).performClick();
        // Not asserted; a dialog that stays open shows up in the next addSubject or in the stored
        // subjects.
        StandIn.await(() -> !s.dialog.isShowing(), WAIT);
    }

    @Test
    public void openingDetailLists() {
        DirectoryTableActivity a = openSetup();
        // Tapping the detail name reveals the list of detail kinds.
        a.findViewById(R.id.dt_detail_name).performClick();
        RecyclerView kinds = a.findViewById(R.id.dt_wanglaimingxi_recycler);
        assertEquals(View.VISIBLE, kinds.getVisibility());
        relayout(a.getWindow().getDecorView());
        ((android.widget.ScrollView) kinds.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        shot(a.getWindow().getDecorView(), "books-setup-details");
        row(kinds, 0).findViewById(R.id.dt_item_name).performClick();
        Intent next = StandIn.nextStarted(WAIT);
        // Kind 0 opens with position 0, shown as 应收账款.
        assertEquals(0, next.getIntExtra("position", -1));
        Activity receivables = StandIn.launch(next);
        assertEquals("应收账款", ((TextView) receivables.findViewById(R.id.input_detail_title)).getText().toString());
        saveLine(receivables, "华联商贸", "1200.5");
        shot(receivables.getWindow().getDecorView(), "books-receivables");

        Activity stock = open(a, R.id.dt_kucun, "PropertyListActivity");
        assertEquals("暂无数据", ((TextView) stock.findViewById(R.id.input_detail_empty)).getText().toString());
        saveLine(stock, "原材料甲", "300");

        assertEquals(2, books.details.size());
        // Receivables are stored as type 10 and stock as type 200.
        assertEquals("10", books.details.get(0).type);
        assertEquals("华联商贸", books.details.get(0).title);
        assertEquals(1200.5, books.details.get(0).amt, 0);
        assertEquals("200", books.details.get(1).type);
        assertEquals("原材料甲", books.details.get(1).title);
    }

    void saveLine(Activity detail, String name, String amount) {
        int before = books.details.size();
        type(detail.getWindow().getDecorView(), R.id.input_detail_name_edit, name);
        type(detail.getWindow().getDecorView(), R.id.input_detail_amount_edit, amount);
        detail.findViewById(R.id.input_detail_save).performClick();
        RecyclerView list = detail.findViewById(R.id.input_detail_recycler);
        // Waits for exactly one row, so each detail screen is expected to start empty.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1, WAIT));
        // One save adds exactly one detail on the server.
        assertEquals(before + 1, books.details.size());
        assertEquals(name, ((TextView) row(list, 0).findViewById(R.id.input_detail_item_title)).getText().toString());
    }

    @Test
    public void submittingThePhotosPutsTheSetUpUnderReview() {
        // Planting all four report types lets the screen enable submit without any upload.
        for (int type : new int[]{10, 20, 30, 100}) books.imgs.add(img(type));
        DirectoryTableActivity a = openSetup();
        // subjectImages holds 2 entries: the planted photo and the extra entry.
        assertTrue(StandIn.await(() -> a.subjectImages.size() == 2, WAIT));
        assertTrue(a.findViewById(R.id.tv_sure).isEnabled());
        a.findViewById(R.id.tv_sure).performClick();

        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(A + "AccountEstablishmentActivity", next.getComponent().getClassName());
        // Submitting sets the flag to y but leaves checkStatus at n, and marks all four reports
        // FINISHED.
        assertEquals("y", company.flag);
        assertEquals("n", company.checkStatus);
        assertEquals(4, company.reportStates.size());
        for (Map<String, Object> state : company.reportStates) assertEquals(BooksRoutes.FINISHED, state.get("state"));
    }

    @Test
    public void noReportsSubmitAndTheReviewGate() {
        DirectoryTableActivity a = openSetup();
        View submit = a.findViewById(R.id.tv_sure);
        // With no photos, submit is disabled until 尚无报表 is chosen.
        assertFalse("submit needs photos of the four reports", submit.isEnabled());
        IsCreateTaxTableData.CreateTableData_ state = setUpState();
        assertEquals("n", state.getFlag());
        assertTrue(state.getReportStates().isEmpty());

        // Choosing 尚无报表 enables submit, and submitting then first asks for confirmation.
        a.findViewById(R.id.cl_no_table).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认新设立公司\n尚无报表", ((TextView) confirm.findViewById(R.id.sure_dialog_content)).getText().toString());
        confirm.findViewById(R.id.sure_dialog_sure).performClick();
        assertEquals(A + "AccountEstablishmentActivity", StandIn.nextStarted(WAIT).getComponent().getClassName());

        state = setUpState();
        assertEquals("y", state.getFlag());
        assertEquals("n", state.getCheckStatus());
        assertEquals(4, state.getReportStates().size());
        assertEquals(BooksRoutes.FINISHED, state.getReportStates().get(0).getState());
        // A second read shows that reading the state does not itself pass the review.
        state = setUpState();
        assertEquals("n", state.getCheckStatus());

        // Setting checkStatus on the company stands for the review passing outside the app.
        company.checkStatus = "y";
        state = setUpState();
        assertEquals("y", state.getFlag());
        assertEquals("y", state.getCheckStatus());
    }
}
