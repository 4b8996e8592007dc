/*
 * Exercises the 票据 folder and the company bills screens by placing Bill records straight into the
 * server's list, logging in through StandIn and tapping the real views, then checking both what
 * the views show and what the same Bill objects hold afterward. bill() builds each record as an
 * upload would leave it, with a JPEG of one colour, so that hasPicture can tell a loaded image
 * from a placeholder by its centre pixel. openFolder, row and openBill share the rows field:
 * openFolder or a company test sets it to a list, and row and openBill read and tap that list. The
 * click throttles keep a static lastClickTime, so tests set it to 0 before taps that could
 * otherwise fall inside the throttle window.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.BigImgActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompanyPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.salary.MainFragment;
import app.salary.PiaoJuFragment;
import app.ui.adapter.HomeAdapter;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import stubs.server.Bill;
import stubs.server.MzServer;
import stubs.server.MzStore;

/**
 * The bill folder (JOBS.md §5): the 票据 tab's first page (PiaoJuFragment) lists the user's bills
 * with their pictures and the chosen bills' total; a bill opens in pages (PaperInfoPagerAdapter)
 * where its picture is shown whole (BigImgActivity), its amount and purpose are set and it is
 * deleted. The bills stand on the server stand-in as a capture's upload leaves them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class BillFolderTest {
    static final long WAIT = 8000;
    MzServer server;
    MzStore.User user;
    MzStore.Company company;
    /**
     * The field keeps the MainActivity, so openFolder logs in only when the test has not already
     * done so.
     */
    MainActivity main;
    /**
     * rows is set again by openFolder and by the company tests; row() and openBill always read the
     * list set last.
     */
    RecyclerView rows;

    @Before
    public void setUp() {
        server = StandIn.server();
        user = StandIn.newUser("报销员", "abc12345");
        company = server.store().createCompany(user.id, "票夹公司" + user.phone);
    }

    /** A photographed bill as a capture uploads it (a picture of one colour), with its amount and purpose. */
    Bill bill(String companyId, String userId, int colour, String amount, int purpose, String purposeDesc) {
        // Each bill's picture is 60×80 and filled with a single colour, so any pixel of it shows
        // that colour.
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Bill bill = new Bill();
        // nanoTime gives each bill made in a run its own id.
        bill.id = "b" + System.nanoTime();
        bill.companyId = companyId;
        bill.userId = userId;
        bill.billType = "vatInvoice";
        bill.image = jpeg.toByteArray();
        bill.contentType = "image/jpeg";
        bill.amount = amount;
        bill.purpose = purpose;
        bill.purposeDesc = purposeDesc;
        bill.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // The month is the first seven characters, "yyyy-MM", of the creation time, and the month
        // queries match on it; tests move a bill to another month by overwriting this field.
        bill.month = bill.createTime.substring(0, 7);
        // The bill is added while the monitor of server.bills is held, so other code that
        // synchronizes on that object sees the list change as one step.
        synchronized (server.bills) {
            server.bills.bills.add(bill);
        }
        return bill;
    }

    /** Logs in and opens the 票据 tab: the folder's rows once n bills are listed. */
    PiaoJuFragment openFolder(int n) {
        if (main == null) main = (MainActivity) StandIn.loginToMain(user, "abc12345");
        main.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment page = (MainFragment) main.fragments[1];
        // Page 0 of the 票据 tab's inner ViewPager is the folder.
        PiaoJuFragment folder = (PiaoJuFragment) ((FragmentPagerAdapter) page.viewPager.getAdapter()).getItem(0);
        rows = folder.getView().findViewById(R.id.piaoju_recycler);
        // The wait lasts until exactly n rows are listed, so a test fails here if the filtering
        // lets too many or too few bills through.
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == n, WAIT));
        // Idling lets the RecyclerView lay out the new rows, because only rows that are laid out
        // have a view holder for row().
        shadowOf(Looper.getMainLooper()).idle();
        return folder;
    }

    View row(int i) {
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a bill's row: its pages open on it; the page shown. */
    View openBill(int i) {
        // The debounce is cleared so that this tap is not dropped as too close to an earlier one.
        DebouncedClickListener.lastClickTime = 0;
        row(i).findViewById(R.id.piaoju_item_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.paper_viewpager);
        assertEquals(i, pager.getCurrentItem());
        // The page is found by its position, which is boxed to an Integer tag; the pager must tag
        // each page that way.
        return pager.findViewWithTag(i);
    }

    /** The image view shows a loaded picture of that colour (red for the bills here), not the placeholder. */
    static boolean hasPicture(ImageView v, int colour) {
        Drawable d = v.getDrawable();
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The three channel differences are summed and must stay under 120 to allow for JPEG
        // error; red read back as (250,5,3) gives 13 and passes, while a grey (200,200,200) gives
        // 455 and fails.
        return Math.abs(Color.red(c) - Color.red(colour)) + Math.abs(Color.green(c) - Color.green(colour)) + Math.abs(Color.blue(c) - Color.blue(colour)) < 120;
    }

    static boolean hasPicture(ImageView v) {
        return hasPicture(v, Color.RED);
    }

    @Test
    public void folderListsOwnBillsWithTotalOfChosen() {
        bill(company.id, user.id, Color.RED, "12.50", 101, "办公费-办公用品");
        bill(company.id, user.id, Color.RED, "30", 102, "差旅费-交通住宿");
        // Not in this user's folder: a colleague's bill, a bill already submitted, the user's bill in another company.
        MzStore.User colleague = StandIn.newUser("同事", "abc12345");
        // The colleague joins the same company, so the colleague's bill matches the company but
        // not the user.
        server.store().addMember(company.id, colleague.id, 0);
        bill(company.id, colleague.id, Color.RED, "99", 101, "办公费-办公用品");
        // status 1 marks the bill as submitted, which keeps it out of the folder.
        bill(company.id, user.id, Color.RED, "77", 101, "办公费-办公用品").status = 1;
        // The login happens while the user belongs to one company only; the second company is
        // created and joined after it.
        main = (MainActivity) StandIn.loginToMain(user, "abc12345");
        MzStore.Company other = server.store().createCompany(colleague.id, "另一家" + colleague.phone);
        server.store().addMember(other.id, user.id, 0);
        bill(other.id, user.id, Color.RED, "55", 101, "办公费-办公用品");

        // Of the six bills placed here, only the user's own unsubmitted bills of this company, two
        // of them, are expected.
        PiaoJuFragment folder = openFolder(2);
        List<String> texts = new ArrayList<>();
        StandIn.texts(rows, texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("差旅费-交通住宿", "¥30", "办公费-办公用品", "¥12.50", "进项票")));
        TextView total = folder.getView().findViewById(R.id.piaoju_total);
        assertEquals("共2张，已选0张，合计0.00", total.getText().toString());
        row(0).findViewById(R.id.piaoju_item_check).performClick();
        row(1).findViewById(R.id.piaoju_item_check).performClick();
        // Both rows are checked, so the total is 12.50 + 30 = 42.50.
        assertEquals("共2张，已选2张，合计42.50", total.getText().toString());
        assertTrue(StandIn.await(() -> hasPicture(row(0).findViewById(R.id.piaoju_item_img)), WAIT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.picture(main.getWindow().getDecorView(), "bill-folder");
        // The row's 编辑 opens the amount and purpose of that bill.
        row(1).findViewById(R.id.iv_category_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Row 1 holds the older 12.50 bill, which shows that rows run newest first.
        assertEquals("12.50", ((EditText) edit.findViewById(R.id.piaoju_edit_amount)).getText().toString());
        assertEquals("办公费-办公用品", ((TextView) edit.findViewById(R.id.piaoju_edit_purpose)).getText().toString());
        StandIn.picture(edit.getWindow().getDecorView(), "bill-edit");
    }

    /** The folder's 拍照 opens capture; the bill photographed there shows in the folder with its picture. */
    @Test
    @Config(shadows = BillCaptureTest.HostYuvImage.class)
    public void billCapturedFromFolderShowsThere() {
        // facing is left at its default, which equals CAMERA_FACING_BACK.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // With the camera permissions granted, the tap goes straight to capture without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeAdapter.cameraPermissions);
        PiaoJuFragment folder = openFolder(0);
        ClickThrottle2.lastClickTime = 0;
        folder.getView().findViewById(R.id.piaoju_camera).performClick();
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        // The folder is empty, so the capture screen is told that no bills exist yet.
        assertEquals(0, next.getIntExtra("bill_size", -1));
        CaptureActivity capture = StandIn.launch(next);
        // This reuses the photo flow from BillCaptureTest, which needs the HostYuvImage shadow
        // that this test's @Config adds.
        BillCaptureTest.photograph(capture, true).findViewById(R.id.scan_result_finish).performClick();
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1, WAIT));
        // The captured picture is the white paper cut from the frame, so the row's image is
        // checked against white and not red.
        assertTrue(StandIn.await(() -> row(0) != null && hasPicture(row(0).findViewById(R.id.piaoju_item_img), Color.WHITE), WAIT));
        TextView total = folder.getView().findViewById(R.id.piaoju_total);
        // The added clause counts the bills taken in this session.
        assertEquals("共1张，已选0张，合计0.00，本次新增1张", total.getText().toString());
    }

    /** 企业票据 of the tax section: the company's bills of this month, each opening on its page; last month's and another company's are left out. */
    @Test
    public void companyBillsOfTheMonth() {
        bill(company.id, user.id, Color.RED, "45", 103, "业务招待费-餐饮招待");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // This bill is moved to last month, so the month filter must leave it out.
        bill(company.id, user.id, Color.RED, "15", 101, "办公费-办公用品").month = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        MzStore.User stranger = StandIn.newUser("外人", "abc12345");
        bill(server.store().createCompany(stranger.id, "外人公司" + stranger.phone).id, stranger.id, Color.RED, "99", 101, "办公费-办公用品");
        StandIn.loginToMain(user, "abc12345");
        // The extra position 4 opens the tax section that holds 企业票据.
        Activity tax = StandIn.launch(StandIn.intent(Main2ListVerticalActivity.class.getName()).putExtra("position", 4));
        ClickThrottle2.lastClickTime = 0;
        tax.findViewById(R.id.tax_company_paper).performClick();
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(CompanyPaperActivity.class.getName(), next.getComponent().getClassName());
        Activity papers = StandIn.launch(next);
        TextView title = papers.findViewById(R.id.company_paper_top);
        // The title is filled in after the screen loads, so its text is the sign that the list has
        // arrived.
        assertTrue(StandIn.await(() -> title.getText().toString().endsWith("公司票据"), WAIT));
        rows = papers.findViewById(R.id.company_paper_recycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        StandIn.texts(rows, texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("业务招待费-餐饮招待", "¥45")));
        StandIn.picture(papers.getWindow().getDecorView(), "company-bills");
        // openBill works here as well, because rows now points at the company list and a bill's
        // pages also open in a dialog.
        View page = openBill(0);
        assertTrue(StandIn.await(() -> hasPicture(page.findViewById(R.id.paper_info_img)), WAIT));
        assertEquals("45", ((EditText) page.findViewById(R.id.paper_info_num)).getText().toString());
        StandIn.picture(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "company-bill-page");
    }

    /** 企业票据's month picker confirmed on another month of this year: that month's bills under that month's title. */
    @Test
    public void companyBillsOfAPickedMonth() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so its value taken as a 1-based month is the previous
        // month, for example 4 in May means April; in January, February is used instead so the
        // month stays in this year and differs from the current one.
        int month = now.get(Calendar.MONTH) == 0 ? 2 : now.get(Calendar.MONTH);
        bill(company.id, user.id, Color.RED, "45", 103, "业务招待费-餐饮招待");
        bill(company.id, user.id, Color.RED, "15", 101, "办公费-办公用品").month = String.format("%d-%02d", now.get(Calendar.YEAR), month);
        StandIn.loginToMain(user, "abc12345");
        Activity tax = StandIn.launch(StandIn.intent(Main2ListVerticalActivity.class.getName()).putExtra("position", 4));
        ClickThrottle2.lastClickTime = 0;
        tax.findViewById(R.id.tax_company_paper).performClick();
        Activity papers = StandIn.launch(StandIn.nextStarted(WAIT));
        TextView title = papers.findViewById(R.id.company_paper_top);
        assertTrue(StandIn.await(() -> title.getText().toString().endsWith("公司票据"), WAIT));
        papers.findViewById(R.id.cp_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView) picker.findViewById(R.id.mywheel_tax_month)).setSelectedItemIndex(month - 1);
        picker.findViewById(R.id.mywheel_sure).performClick();
        assertTrue(title.getText().toString(), StandIn.await(() -> title.getText().toString().equals(month + "月 公司票据"), WAIT));
        List<String> texts = new ArrayList<>();
        StandIn.texts(papers.findViewById(R.id.company_paper_recycler), texts);
        // Only the picked month's 15 bill is listed, and this month's 45 bill is not.
        assertTrue(texts.toString(), texts.contains("¥15") && !texts.contains("¥45"));
    }

    /** 企业票据 with more bills in the month than one page of the query holds: all of them, the newest first. */
    @Test
    public void companyBillsBeyondOnePage() {
        // The amounts run from 1 to 21 in the order the bills are created, so the newest bill has
        // the amount 21.
        for (int i = 1; i <= 21; i++) bill(company.id, user.id, Color.RED, "" + i, 101, "办公费-办公用品");
        StandIn.loginToMain(user, "abc12345");
        Activity tax = StandIn.launch(StandIn.intent(Main2ListVerticalActivity.class.getName()).putExtra("position", 4));
        ClickThrottle2.lastClickTime = 0;
        tax.findViewById(R.id.tax_company_paper).performClick();
        Activity papers = StandIn.launch(StandIn.nextStarted(WAIT));
        rows = papers.findViewById(R.id.company_paper_recycler);
        // The result of the wait is ignored, so that the assertEquals below reports the count on
        // failure.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 21, WAIT);
        assertEquals(21, rows.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        StandIn.texts(row(0), texts);
        // Row 0 holds ¥21, the newest bill, which shows that every page was fetched and that the
        // list is in order.
        assertTrue(texts.toString(), texts.contains("¥21"));
    }

    @Test
    public void openedBillShowsItsPictureWhole() {
        // No amount and purpose 0 describe a freshly captured bill.
        bill(company.id, user.id, Color.RED, null, 0, null);
        openFolder(1);
        View page = openBill(0);
        assertTrue(StandIn.await(() -> hasPicture(page.findViewById(R.id.paper_info_img)), WAIT));
        StandIn.picture(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bill-page");
        page.findViewById(R.id.paper_info_img).performClick();
        Intent next = StandIn.nextStarted(WAIT);
        assertEquals(BigImgActivity.class.getName(), next.getComponent().getClassName());
        BigImgActivity big = StandIn.launch(next);
        // The activity decodes the picture asynchronously, so the test waits for its bitmap before
        // checking the colour.
        assertTrue(StandIn.await(() -> big.bitmap != null, WAIT));
        assertTrue(hasPicture(big.imageView));
        StandIn.picture(big.getWindow().getDecorView(), "bill-picture");
    }

    @Test
    public void amountEditedOnBillPageIsSaved() {
        Bill b = bill(company.id, user.id, Color.RED, null, 0, null);
        PiaoJuFragment folder = openFolder(1);
        EditText amount = openBill(0).findViewById(R.id.paper_info_num);
        amount.setText("88.80");
        // The Done action on the amount field is what saves it; the test checks the Bill object
        // the server holds.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(StandIn.await(() -> "88.80".equals(b.amount), WAIT));
        ShadowDialog.getLatestDialog().dismiss();
        // After the pages close, the folder row shows the saved amount with its ¥ sign.
        assertTrue(StandIn.await(() -> row(0) != null && "¥88.80".equals(((TextView) row(0).findViewById(R.id.piaoju_item_money)).getText().toString()), WAIT));
    }

    /** On the second row's page the purpose picker's 确定 sets that bill's purpose, and no other bill's. */
    @Test
    public void purposeChosenOnBillPageIsSaved() {
        Bill older = bill(company.id, user.id, Color.RED, "10", 101, "办公费-办公用品");
        // The newer bill is created second, so it lists in row 0 and the older one in row 1, which
        // openBill(1) opens.
        Bill newer = bill(company.id, user.id, Color.RED, "20", 0, null);
        openFolder(2);
        View page = openBill(1);
        ClickThrottle2.lastClickTime = 0;
        page.findViewById(R.id.paper_info_type).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pop_tax_r_title_r) != null, WAIT));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView groups = picker.findViewById(R.id.pop_tax_r_title_r);
        StandIn.picture(picker.getWindow().getDecorView(), "bill-purposes");
        // The group at adapter position 1 is picked; confirming it stores purpose 201 with its
        // description.
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textview_item_44).performClick();
        ClickThrottle2.lastClickTime = 0;
        picker.findViewById(R.id.pop_tax_recycler_sure).performClick();
        assertTrue(StandIn.await(() -> older.purpose == 201, WAIT));
        // The wait comes before assertEquals so that a failure shows the description actually
        // stored.
        StandIn.await(() -> "原材料-生产用料".equals(older.purposeDesc), WAIT);
        assertEquals("原材料-生产用料", older.purposeDesc);
        assertEquals("原材料-生产用料", ((TextView) page.findViewById(R.id.paper_info_type)).getText().toString());
        // The other bill's purpose and amount are unchanged, which shows that the save went only
        // to the opened page's bill.
        assertEquals(0, newer.purpose);
        assertEquals("20", newer.amount);
    }

    /** The picker opens on the bill's own purpose; 确定 without another pick keeps it. */
    @Test
    public void preselectedPurposeIsKeptOnConfirm() {
        Bill b = bill(company.id, user.id, Color.RED, "10", 103, "业务招待费-餐饮招待");
        openFolder(1);
        View page = openBill(0);
        ((EditText) page.findViewById(R.id.paper_info_num)).setText("12");
        ClickThrottle2.lastClickTime = 0;
        page.findViewById(R.id.paper_info_type).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pop_tax_r_title_r) != null, WAIT));
        ClickThrottle2.lastClickTime = 0;
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_tax_recycler_sure).performClick();
        assertTrue(StandIn.await(() -> "12".equals(b.amount), WAIT));
        assertEquals(103, b.purpose);
        assertEquals("业务招待费-餐饮招待", ((TextView) page.findViewById(R.id.paper_info_type)).getText().toString());
    }

    /** A scanned invoice's page shows its fields; 删除, once confirmed, takes it out of the folder. */
    @Test
    public void deletedBillLeavesFolder() {
        Bill kept = bill(company.id, user.id, Color.RED, "10", 101, "办公费-办公用品");
        Bill scanned = bill(company.id, user.id, Color.RED, "1280.50", 0, null);
        scanned.image = null;
        scanned.isScan = 1;
        // A scanned bill has no image, isScan set to 1 and an invoice type code in place of
        // "vatInvoice".
        scanned.billType = "04";
        scanned.invoiceNumber = "08812345";
        scanned.invoiceTime = "2026-11-30";
        scanned.checkCode = "61925472851203448392";
        // The scanned bill is newer, so it is row 0, the page that openBill(0) opens.
        openFolder(2);
        View page = openBill(0);
        TextView number = page.findViewById(R.id.paper_num_t);
        assertTrue(StandIn.await(() -> "08812345".equals(number.getText().toString()), WAIT));
        // The 20-digit check code shows as four groups of five digits, each followed by a space.
        assertEquals("61925 47285 12034 48392 ", ((TextView) page.findViewById(R.id.paper_code_t)).getText().toString());
        assertEquals("1280.50", ((TextView) page.findViewById(R.id.paper_info_num)).getText().toString());
        StandIn.picture(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bill-page-scanned");
        page.findViewById(R.id.baoxiao_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure).performClick();
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1, WAIT));
        // Only the kept bill is left for the company in any month.
        assertEquals(List.of(kept), server.bills.of(company.id, null));
    }

    /** A bill submitted meanwhile (taken out of the folder) is not changed or deleted any more. */
    @Test
    public void submittedBillIsNotChanged() {
        Bill b = bill(company.id, user.id, Color.RED, "10", 101, "办公费-办公用品");
        openFolder(1);
        View page = openBill(0);
        // The status changes after the page has opened, as if the bill were submitted elsewhere in
        // the meantime.
        b.status = 1;
        EditText amount = page.findViewById(R.id.paper_info_num);
        amount.setText("66");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(StandIn.await(() -> "票据已提交，不能修改".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertEquals("10", b.amount);
        page.findViewById(R.id.baoxiao_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_dialog_sure).performClick();
        // The condition never holds, so this waits the full 1500 to give a delete request time to
        // arrive before checking that the bill is still there.
        StandIn.await(() -> false, 1500);
        assertTrue(server.bills.bills.contains(b));
    }

    /** A photographed bill's 删除 asks first; confirmed, the bill leaves the folder. */
    @Test
    public void photographedBillIsDeletedOnceConfirmed() {
        Bill b = bill(company.id, user.id, Color.RED, "10", 101, "办公费-办公用品");
        openFolder(1);
        View page = openBill(0);
        Dialog pages = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.baoxiao_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sure = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one with a confirm button, not the pages dialog, so the
        // delete cannot skip asking.
        assertTrue("no confirmation asked", sure != pages && sure.findViewById(R.id.sure_dialog_sure) != null);
        sure.findViewById(R.id.sure_dialog_sure).performClick();
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 0, WAIT));
        assertFalse(server.bills.bills.contains(b));
    }
}
