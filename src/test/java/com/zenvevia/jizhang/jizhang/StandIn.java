package com.zenvevia.jizhang.jizhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.TextView;

import com.mzcfo.mz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.MzServer;
import stubs.server.MzStore;

/**
 * The host's side for the start program and the start-path tests: one server stand-in on a free
 * loopback port for the test JVM's sandbox, with mz.server pointing app.util.HttpUtils at it
 * (set before HttpUtils loads), and the waiting the host does for the app's own threads.
 */
public final class StandIn {
    private static MzServer server;
    private static int nextPhone = 1000;

    private StandIn() {
    }

    public static synchronized MzServer server() {
        if (server == null) {
            try {
                server = MzServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The property is set only after start because only then is the real port known.
            // HttpUtils reads it once when it loads.
            System.setProperty("mz.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the main looper and waits (OkHttp answers on its own threads) until the condition holds. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idles first so main-thread callbacks posted from OkHttp's threads run before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked at least once even with a zero timeout. False comes only
            // after a check made past the deadline fails.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The next activity the app started, waiting up to timeoutMs for it; null if none. */
    public static Intent nextStarted(long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        // Robolectric takes each intent off the started queue as it is read, so repeated calls
        // return later starts in order.
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return found[0];
    }

    /** Creates, starts and resumes the activity the intent names (by its class name). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name a component, or this throws before any activity exists.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs work the activity posted during setup() before the caller looks at it.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(intent.getComponent().getClassName() + " is not in the build", e);
        }
    }

    /** An intent for the app's activity of that class name. */
    public static Intent intent(String activityClass) {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent().setClassName(app, activityClass);
    }

    /** Visible texts of a view tree in drawing order: a field shows its text or, when empty, [its hint]. */
    public static void texts(View view, List<String> out) {
        // An INVISIBLE or GONE view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText() == null ? "" : tv.getText().toString().trim();
            // Text is trimmed, so whitespace-only counts as empty. Only an EditText falls back to
            // its hint; a plain TextView's hint is never listed.
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** A phone number no other test of this JVM uses. */
    public static synchronized String newPhone() {
        // Gives "13700001000", "13700001001", and so on. The prefix differs from StartPathTest's
        // "1390000", so the two counters never collide.
        return "1370000" + (nextPhone++);
    }

    /** A user registered on the stand-in with a new phone and that password. */
    public static MzStore.User newUser(String name, String password) {
        MzStore store = server().store();
        String phone = newPhone();
        MzStore.User u = store.register(phone, store.issueSms(phone, MzStore.SMS_REGISTER), name);
        store.setPassword(phone, password, password, null);
        return u;
    }

    /**
     * Logs the user in through the app's password login screen and opens the main screen the login
     * starts (the user belongs to one company, or to none).
     */
    public static Activity loginToMain(MzStore.User user, String password) {
        Activity login = launch(intent("com.zenvevia.jizhang.jizhang.activity_.LoginActivity"));
        ((TextView) login.findViewById(R.id.login_phone)).setText(user.phone);
        ((TextView) login.findViewById(R.id.login_pw_edit)).setText(password);
        login.findViewById(R.id.login_login).performClick();
        Intent next = nextStarted(5000);
        // Only a user with one company, or none, lands on the main screen here. Any other next
        // screen, or none within 5 s, throws.
        if (next == null || !next.getComponent().getClassName().endsWith(".MainActivity")) {
            throw new IllegalStateException("login did not open the main screen: " + next);
        }
        return launch(next);
    }

    /** Measures and lays out a view (a list, a popup's content) at a phone's size, so it makes its children. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /**
     * Saves the view's picture as target/pictures/NAME.png (the test class needs
     * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)} for real pixels).
     */
    public static File picture(View root, String name) {
        File dir = new File("target/pictures");
        // The path is relative to the working directory. mkdirs is allowed to fail when the folder
        // already exists.
        dir.mkdirs();
        // Clamped to 1 because Bitmap.createBitmap rejects a zero width or height, as with an
        // unlaid-out view.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png;
    }
}
