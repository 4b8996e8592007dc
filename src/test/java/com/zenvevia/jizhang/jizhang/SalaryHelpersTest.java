package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Bill;
import stubs.server.BillRoutes;
import stubs.server.MzServer;
import stubs.server.MzStore;

/** Helpers joined to the jobs: the home bill card's camera asks queryIsCanUpload first (UploadCheckCallback). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SalaryHelpersTest {

    /** Past the trial bills and before the books are approved the camera opens nothing: the 建账 prompt, or 建账审核中. */
    @Test
    public void homeCameraPastTheTrialBillsOpensNoCapture() {
        MzServer server = StandIn.server();
        MzStore.User u = StandIn.newUser("孙八", "abc12345");
        MzStore.Company c = server.store().createCompany(u.id, "孙八的公司" + u.phone);
        for (int i = 0; i < BillRoutes.TRIAL_BILLS; i++) {
            Bill b = new Bill();
            b.companyId = c.id;
            b.userId = u.id;
            server.bills.bills.add(b);
        }
        MainActivity main = (MainActivity) StandIn.loginToMain(u, "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.main_piaoju_camera_btn).performClick();
        List<String> texts = new ArrayList<>();
        // Each poll clears the list before collecting the latest dialog's texts, so it never piles
        // up. The list doubles as the failure message.
        assertTrue(texts.toString(), StandIn.await(() -> {
            texts.clear();
            StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
            return texts.contains("您体验的票据次数已经超过3次，请先建账，再拍照体验！");
        }, 5000));
        Dialog prompt = ShadowDialog.getLatestDialog();
        StandIn.picture(prompt.getWindow().getDecorView(), "home-camera-trial-over");
        // A null within a second shows that the prompt started no activity behind it.
        assertNull(StandIn.nextStarted(1000));
        prompt.dismiss();

        c.flag = "y"; // books submitted, review pending
        main.findViewById(R.id.main_piaoju_camera_btn).performClick();
        Intent next = StandIn.nextStarted(5000);
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith(".StrategyWebViewActivity"));
        assertEquals("建账审核中", next.getStringExtra("top"));
        assertEquals("已提交建账，审核中...", ShadowToast.getTextOfLatestToast());
        // The web view must be the only activity this click starts.
        assertNull(StandIn.nextStarted(1000));
    }
}
