/*
 * Drives CaptureActivity under Robolectric by drawing pictures as Bitmaps, turning them into NV21
 * frames with nv21 and handing them to the camera's preview callback over and over until the
 * screen reacts, then checks what reached the server's bill list. setUp registers a back camera
 * and writes the token, user id and company id into the "user" preferences before any screen
 * opens. photograph creates the photo tab's surface itself, while showQr expects scanTab to have
 * created the scan tab's, because both read the camera's preview size at once. When the app asks
 * YuvImage for a JPEG, HostYuvImage turns the same NV21 layout back into pixels, so nv21 and
 * compressToJpeg must agree on it.
 */
package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.zxing_.CaptureActivity;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Bill;
import stubs.server.MzServer;
import stubs.server.MzStore;

/**
 * Capturing a bill (JOBS.md §5): CaptureActivity opened as the home bills card's camera button
 * opens it (extras bill_size and isCreateTax), its photo tab (corners found, cropped, uploaded)
 * and its QR tab (decoded, uploaded), against the server stand-in. Robolectric's camera gives no
 * picture of its own: the run hands each camera a picture as the camera delivers it (NV21).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = BillCaptureTest.HostYuvImage.class)
public class BillCaptureTest {
    /**
     * Upper bound handed to StandIn.await for each asynchronous outcome, such as an upload
     * finishing or the screen closing.
     */
    static final long WAIT = 8000;
    MzServer server;
    MzStore.User user;
    MzStore.Company company;

    @Before
    public void setUp() {
        // The device's back camera, as the host's camera service lists it.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Orientation 90 matches photo(), which draws the upright scene and then turns it a
        // quarter so that it lies in the sensor's landscape frame.
        back.orientation = 90;
        // Id 0 is the only camera registered, so any lookup finds just this back camera.
        ShadowCamera.addCameraInfo(0, back);
        server = StandIn.server();
        user = StandIn.newUser("拍票员", "abc12345");
        company = server.store().createCompany(user.id, "拍票公司" + user.phone);
        // commit writes synchronously rather than in the background like apply, so the token and
        // ids are stored before the test opens a screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("token", server.store().issueToken(user.id, company.id).value)
                .putString("userId", user.id).putString("enterpriseId", company.id).commit();
    }

    /** CaptureActivity with the extras the bills card's camera button gives it. */
    static CaptureActivity open(int billCount) {
        // bill_size is the number of bills already taken; the trial test passes 3 to reach the
        // limit.
        return StandIn.launch(StandIn.intent(CaptureActivity.class.getName()).putExtra("bill_size", billCount).putExtra("isCreateTax", false));
    }

    /** The host creates a surface view's surface: its holder's callbacks hear surfaceCreated. */
    static void createSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) view.getHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks during
        // surfaceCreated cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
    }

    /** Holds the picture before the photo tab's camera until the screen captures a bill; its result view or null. */
    static View photograph(CaptureActivity a, boolean withBill) {
        createSurface(a.findViewById(R.id.surfaceView));
        // The frame takes the camera's preview size, so the NV21 buffer of width*height*3/2 bytes
        // has the length the preview callback expects.
        Camera.Size size = a.camera.getParameters().getPreviewSize();
        byte[] frame = nv21(photo(size.width, size.height, withBill));
        // At most 20 frames with up to 150 of waiting after each; if nothing is captured the
        // result is null, which deskWithoutBillIsNotCaptured depends on.
        for (int i = 0; i < 20 && a.scanResultView == null; i++) {
            shadowOf(a.camera).invokePreviewCallback(frame);
            StandIn.await(() -> a.scanResultView != null, 150);
        }
        return a.scanResultView;
    }

    /**
     * A paper bill (white, ruled with print) lying on a dark desk, or the desk alone, seen by a
     * phone held upright: the sensor's landscape frame holds the scene turned a quarter left.
     */
    static Bitmap photo(int w, int h, boolean withBill) {
        // The scene is h wide and w tall, upright; for a preview of width 640 and height 480 it is
        // 480 by 640.
        Bitmap b = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(70, 55, 45));
        if (withBill) {
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            // The white sheet covers the middle 70% across and the middle 60% down, and the dark
            // desk surrounds it.
            c.drawRect(h * 0.15f, w * 0.2f, h * 0.85f, w * 0.8f, p);
            p.setColor(Color.GRAY);
            // Grey bars 4 pixels thick, every 8% of the height from 28% to below 75%; for w = 640
            // they start at 179.2 and step by 51.2, which gives six bars, the last at 435.2.
            for (float y = w * 0.28f; y < w * 0.75f; y += w * 0.08f) c.drawRect(h * 0.22f, y, h * 0.78f, y + 4, p);
        }
        Matrix turn = new Matrix();
        turn.postRotate(-90);
        // Turning by -90 makes the h×w scene a w×h bitmap, the same size as the preview frame.
        return Bitmap.createBitmap(b, 0, 0, h, w, turn, false);
    }

    /** Uploaded bills of the company this month. */
    List<Bill> bills() {
        // Only bills whose month matches the current "yyyy-MM" are returned.
        return server.bills.of(company.id, new SimpleDateFormat("yyyy-MM").format(new Date()));
    }

    @Test
    public void photoOfBillIsCroppedAndUploaded() {
        CaptureActivity a = open(0);
        StandIn.picture(a.getWindow().getDecorView(), "capture-photo");
        View result = photograph(a, true);
        assertNotNull("no bill captured", result);
        TextView next = result.findViewById(R.id.scan_result_next);
        // The test waits for the finish and next buttons to get listeners, which marks the result
        // view as fully set up, before it reads the visibility of next.
        assertTrue(StandIn.await(next::hasOnClickListeners, WAIT));
        // The company has neither flag nor checkStatus set, so next stays hidden;
        // continuousCaptureOnlyOnceBooksAreApproved covers the opposite case.
        assertEquals("trial account: no continuous capture", View.GONE, next.getVisibility());
        StandIn.picture(result, "capture-result");

        result.findViewById(R.id.scan_result_finish).performClick();
        assertTrue(StandIn.await(a::isFinishing, WAIT));
        assertEquals(1, bills().size());
        Bill bill = bills().get(0);
        assertEquals(user.id, bill.userId);
        assertEquals("vatInvoice", bill.billType);
        assertEquals(0, bill.isScan);
        // The stored picture is the bill cut out of the frame: smaller than the frame, paper-white inside.
        Bitmap stored = BitmapFactory.decodeByteArray(bill.image, 0, bill.image.length);
        assertTrue(stored.getWidth() < 120 && stored.getHeight() < 160);
        // A red channel above 200 at the centre means paper white and not the desk, whose red is
        // 70.
        assertTrue(Color.red(stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2)) > 200);
    }

    @Test
    public void invoiceQrIsDecodedAndUploaded() throws Exception {
        String code = "01,04,3100194130,08812345,1280.50,20261130,61925472851203448392,5F3A";
        CaptureActivity a = scanTab();
        // The 500 of idle time lets the tab switch and the scan camera settle before the picture
        // is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.picture(a.getWindow().getDecorView(), "capture-scan");
        showQr(a, code);
        assertEquals("上传成功1", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shadowOf(a).getResultCode());
        Bill bill = bills().get(0);
        assertEquals(1, bill.isScan);
        assertEquals("3100194130", bill.invoiceCode);
        assertEquals("08812345", bill.invoiceNumber);
        assertEquals("1280.50", bill.amount);
        // The invoice date, written in the code without separators, is stored in dashed form.
        assertEquals("2026-11-30", bill.invoiceTime);
        // A scanned bill is stored from its decoded fields only, with no image.
        assertNull(bill.image);
    }

    CaptureActivity scanTab() {
        CaptureActivity a = open(0);
        // Tab 1 is the QR tab; its camera draws on preview_view and not on surfaceView.
        a.tabLayout.getTabAt(1).select();
        createSurface(a.findViewById(R.id.preview_view));
        return a;
    }

    /** Holds a QR code before the scan tab's camera until the screen closes. */
    static void showQr(CaptureActivity a, String text) throws Exception {
        // The QR tab's camera is kept in a private field of cameraManager, which is apart from the
        // photo tab's a.camera, so reflection reads it.
        Camera camera = ReflectionHelpers.getField(a.cameraManager, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The 300×300 code is centred on white in a frame the size of the preview; the offsets
        // assume the preview is at least 300 on each side.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        int left = (size.width - 300) / 2, top = (size.height - 300) / 2;
        // A set module in the BitMatrix is drawn black, and everything else stays white.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) if (m.get(x, y)) b.setPixel(left + x, top + y, Color.BLACK);
        byte[] frame = nv21(b);
        // Up to 40 frames are sent; the loop stops once the screen starts finishing, whether the
        // code was accepted or refused.
        for (int i = 0; i < 40 && !a.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            StandIn.await(a::isFinishing, 150);
        }
        assertTrue("QR code not taken", StandIn.await(a::isFinishing, WAIT));
    }

    @Test
    public void trialEndsAfterThreeBillsUntilBooksAreApproved() {
        // These three bills carry only companyId, so the count across all months is 3 before
        // capture, and they fill the trial.
        for (int i = 0; i < 3; i++) {
            Bill b = new Bill();
            b.companyId = company.id;
            server.bills.bills.add(b);
        }
        CaptureActivity a = open(3);
        photograph(a, true).findViewById(R.id.scan_result_finish).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null, WAIT));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        StandIn.texts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("您体验的票据次数已经超过3次，请先建账，再拍照体验！"));
        StandIn.picture(dialog.getWindow().getDecorView(), "capture-overdue");
        // The refused capture uploaded nothing, so the count stays 3.
        assertEquals(3, server.bills.of(company.id, null).size());
        dialog.findViewById(R.id.sure_dialog_sure).performClick();
        Intent next = StandIn.nextStarted(WAIT);
        assertTrue(next.getComponent().getClassName().endsWith(".CompleteCompanyInfoActivity"));
        assertTrue(next.getBooleanExtra("post_tax", false));

        // Once the books (建账) are set up and their review passed, bills may be added again.
        company.flag = "y";
        // Both approval fields are set on the company object the store holds, so the same open
        // screen can now retry with the result view it already shows.
        company.checkStatus = "y";
        a.scanResultView.findViewById(R.id.scan_result_finish).performClick();
        assertTrue(StandIn.await(a::isFinishing, WAIT));
        // The retried upload adds the fourth bill.
        assertEquals(4, server.bills.of(company.id, null).size());
    }

    @Test
    public void continuousCaptureOnlyOnceBooksAreApproved() {
        company.flag = "y";
        company.checkStatus = "y";
        CaptureActivity a = open(0);
        TextView next = photograph(a, true).findViewById(R.id.scan_result_next);
        assertTrue(StandIn.await(() -> next.getVisibility() == View.VISIBLE, WAIT));
        next.performClick();
        // With continuous capture, the result popup closes and the screen stays open for the next
        // bill.
        assertTrue(StandIn.await(() -> !a.scanResultPopup.isShowing(), WAIT));
        assertEquals(1, bills().size());
        assertFalse("the screen stays for the next bill", a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.scan_pp_group_views).getVisibility());
    }

    @Test
    public void billIsCapturedAgainAfterRescan() {
        CaptureActivity a = open(0);
        photograph(a, true).findViewById(R.id.scan_result_re_scan).performClick();
        assertTrue(StandIn.await(() -> !a.scanResultPopup.isShowing(), WAIT));
        // Clearing the field makes photograph wait for a fresh result rather than return the old
        // view at once.
        a.scanResultView = null;
        assertNotNull("the same bill is not captured again", photograph(a, true));
    }

    /** Leaving the screen releases the camera; on coming back the photo tab's camera shows again and takes the bill. */
    @Test
    public void billIsCapturedAfterLeavingAndComingBack() {
        // The screen is built through ActivityController so that the test can drive pause and
        // resume itself.
        ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class,
                StandIn.intent(CaptureActivity.class.getName()).putExtra("bill_size", 0).putExtra("isCreateTax", false)).setup();
        CaptureActivity a = screen.get();
        createSurface(a.findViewById(R.id.surfaceView));
        screen.pause();
        assertNull("camera kept while paused", a.camera);
        screen.resume();
        assertEquals("photo tab's camera view hidden", View.VISIBLE, a.findViewById(R.id.scan_pp_group_views).getVisibility());
        assertNotNull("no bill captured after coming back", photograph(a, true));
    }

    @Test
    public void flashBeforeCameraOpensKeepsScreen() {
        CaptureActivity a = open(0);
        // The flash is tapped before any surface exists, so no camera is open yet.
        a.findViewById(R.id.scan_pp_flash).performClick();
        assertFalse(a.isFinishing());
        assertNotNull("no bill captured after the flash tap", photograph(a, true));
    }

    @Test
    public void deskWithoutBillIsNotCaptured() {
        assertNull(photograph(open(0), false));
    }

    @Test
    public void unreadableQrIsRefused() throws Exception {
        // The text is a link and not invoice fields; showQr still expects the screen to close
        // after refusing it.
        showQr(scanTab(), "https://www.example.com/not-an-invoice");
        assertEquals("无法识别的发票二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.bills.of(company.id, null).isEmpty());
    }

    /**
     * Host stand-in: Robolectric's YuvImage encodes no JPEG (compressToJpeg answers false), so a
     * camera frame (NV21) is turned into pixels here and encoded by Bitmap's JPEG encoder.
     */
    @Implements(YuvImage.class)
    public static class HostYuvImage {
        @RealObject YuvImage yuv;

        @Implementation
        protected boolean compressToJpeg(Rect r, int quality, OutputStream out) {
            // In NV21, w*h luma bytes come first, then h/2 rows of w bytes of interleaved V and U.
            byte[] d = yuv.getYuvData();
            int w = yuv.getWidth(), h = yuv.getHeight();
            int[] px = new int[r.width() * r.height()];
            for (int y = r.top; y < r.bottom; y++) {
                for (int x = r.left; x < r.right; x++) {
                    // x & ~1 rounds down to the even column of the pixel's 2×2 block; for w = 4, h
                    // = 2 and pixel (3,1), k = 8 + 0 + 2 = 10, with V at 10 and U at 11. The & 255
                    // reads the signed bytes as values from 0 to 255.
                    int k = w * h + (y >> 1) * w + (x & ~1), l = d[y * w + x] & 255, v = (d[k] & 255) - 128, u = (d[k + 1] & 255) - 128;
                    // Full-range YUV is turned into RGB with the inverse of the coefficients nv21
                    // uses, so a colour survives the round trip to within rounding.
                    px[(y - r.top) * r.width() + x - r.left] = Color.rgb(clamp(l + 1.402 * v), clamp(l - 0.344 * u - 0.714 * v), clamp(l + 1.772 * u));
                }
            }
            // The result of Bitmap.compress, true when the encoding succeeded, becomes
            // compressToJpeg's answer.
            return Bitmap.createBitmap(px, r.width(), r.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out);
        }

        static int clamp(double c) {
            // The value is rounded and then held to 0..255; for example 300.4 gives 255 and -3.2
            // gives 0.
            return (int) Math.max(0, Math.min(255, Math.round(c)));
        }
    }

    /** A picture as a camera delivers it: NV21 (full-range Y, then interleaved V and U). */
    static byte[] nv21(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        // The size is luma for every pixel plus one V,U pair for each 2×2 block, so 640×480 gives
        // 460800 bytes.
        byte[] out = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x], r = Color.red(c), g = Color.green(c), bl = Color.blue(c);
                out[y * w + x] = (byte) HostYuvImage.clamp(0.299 * r + 0.587 * g + 0.114 * bl);
                // Chroma is taken only from the pixel with even x and even y, and the other three
                // pixels of the block share it.
                if (((x | y) & 1) == 0) {
                    // V is written before U, which is the NV21 order that compressToJpeg reads
                    // back.
                    out[w * h + (y >> 1) * w + x] = (byte) HostYuvImage.clamp(0.5 * r - 0.4187 * g - 0.0813 * bl + 128);
                    out[w * h + (y >> 1) * w + x + 1] = (byte) HostYuvImage.clamp(-0.1687 * r - 0.3313 * g + 0.5 * bl + 128);
                }
            }
        }
        return out;
    }
}
