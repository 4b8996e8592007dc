package com.zenvevia.jizhang.jizhang;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MzServer;

/**
 * Runs the program in its host: starts the server stand-in on loopback, lets Robolectric create
 * MyApplication, launches the launcher activity and follows the screens the app itself opens,
 * printing each screen's visible texts and saving its picture under target/start/. The host
 * types and taps nothing. Run: mvn -B -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartProgram {
    /** How long the host waits for the app to open its next screen. */
    static final long WAIT_MS = 3000;
    /**
     * Upper bound on the screens followed, so an app that keeps opening new screens still lets the
     * test end.
     */
    static final int MAX_SCREENS = 10;

    @Test
    public void run() throws IOException {
        MzServer server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server stand-in: http://127.0.0.1:" + server.port());
        System.out.println("application: " + app.getClass().getName());

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        File dir = new File("target/start");
        dir.mkdirs();
        Activity last = null;
        Dialog seen = null;
        // The walk stops when nextStarted gives null, meaning no further activity was started
        // within WAIT_MS.
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Activity activity = StandIn.launch(intent);
            last = activity;
            String name = activity.getClass().getSimpleName();
            show(n + "-" + name, activity.getWindow().getDecorView(), dir);
            // A dialog the screen opened over itself (the first login asks to accept the agreements).
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the last dialog shown, so "seen" stops the same
            // dialog from being saved again under a later screen, and a dismissed one is skipped.
            if (dialog != null && dialog != seen && dialog.isShowing()) {
                seen = dialog;
                show(n + "-" + name + "-dialog", dialog.getWindow().getDecorView(), dir);
            }
            intent = StandIn.nextStarted(WAIT_MS);
        }
        System.out.println("ends on: " + (last == null ? "nothing" : last.getClass().getName()));
    }

    static void show(String title, View root, File dir) throws IOException {
        List<String> texts = new ArrayList<>();
        StandIn.texts(root, texts);
        System.out.println("== screen " + title);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        // A view not yet laid out has width or height 0, and createBitmap throws on 0, so each
        // side is at least 1 pixel.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen number in the title keeps pictures of the same activity apart; a later run
        // overwrites them.
        File png = new File(dir, title + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath() + " (" + w + "x" + h + ")");
    }
}
