/*
 * Static helpers that start, finish or lay out activities, each pairing a launch with one kind of
 * transition: a scene transition built from a shared view, a fade, or the
 * slide_in_right/slide_out_right pair. Many public methods are aliases that only forward to
 * startIntentSlideIn, startActivitySlideIn or startActivityForResultSlideIn, so changing the
 * animation in those three changes every alias. The class holds no state; each method works only
 * on the Context or Activity passed in. Where an argument is wrapped in a WeakReference, it is
 * read back at once while the parameter still holds it, so get() returns the object the caller
 * passed.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.DrawerLeftActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActivityNavigator {

    /**
     * Starts targetActivity with a scene transition whose shared element is sharedView under the
     * fixed name "sharedView"; the matching view in the target layout needs that same transition
     * name for the shared animation to play.
     */
    public static void startActivityWithSharedView(Context context, Class<?> targetActivity, Activity sourceActivity, View sharedView) {
        final WeakReference<Context> weakContext = new WeakReference<>(context);
        Context safeContext = weakContext.get();
        Intent intent = new Intent(safeContext, targetActivity);
        // The options come from sourceActivity, while the launch goes through context, so the two
        // may be different objects.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                sourceActivity, sharedView, "sharedView");
        safeContext.startActivity(intent, options.toBundle());
    }

    /**
     * A null activity returns quietly; otherwise the screens cross-fade using the platform fade_in
     * and fade_out animations.
     */
    public static void startActivityWithFade(Activity activity, Class<?> targetActivity) {
        if (activity == null) {
            return;
        }
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        Activity safeActivity = weakActivity.get();
        Intent intent = new Intent(safeActivity, targetActivity);
        safeActivity.startActivity(intent);
        // overridePendingTransition has to follow startActivity so it applies to the transition
        // that was just requested.
        safeActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Like startActivityWithSharedView, but the caller picks the transition name and one activity
     * supplies both the launch context and the options.
     */
    public static void startSharedElementActivity(Activity activity, Class<?> targetActivity, View sharedView, String transitionName) {
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        Activity safeActivity = weakActivity.get();
        Intent intent = new Intent(safeActivity, targetActivity);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                activity, sharedView, transitionName);
        safeActivity.startActivity(intent, options.toBundle());
    }

    /**
     * Requires a non-null activity, unlike startActivitySlideIn, which returns on null;
     * start(Intent, Activity), startActivity(Intent, Activity) and startIntent all land here.
     */
    public static void startIntentSlideIn(Intent intent, Activity activity) {
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        Activity safeActivity = weakActivity.get();
        safeActivity.startActivity(intent);
        safeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Target of the four-argument start overload; it launches the intent with the same slide pair
     * as startIntentSlideIn.
     */
    public static void startIntentSlideInShared(Intent intent, Activity activity, View sharedView, String transitionName) {
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        Activity safeActivity = weakActivity.get();
        safeActivity.startActivity(intent);
        safeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Null-tolerant slide-in launch built from a class; startActivity(Activity, Class) forwards
     * here.
     */
    public static void startActivitySlideIn(Activity activity, Class<?> targetActivity) {
        if (activity == null) {
            return;
        }
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        Activity safeActivity = weakActivity.get();
        Intent intent = new Intent(safeActivity, targetActivity);
        safeActivity.startActivity(intent);
        safeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Plain launch that keeps the system default transition.
     */
    public static void startActivityFromContext(Context context, Class<?> targetActivity) {
        final WeakReference<Context> weakContext = new WeakReference<>(context);
        Context safeContext = weakContext.get();
        Intent intent = new Intent(safeContext, targetActivity);
        safeContext.startActivity(intent);
    }

    /**
     * The result comes back to this activity's onActivityResult under requestCode; startForResult
     * and startActivityForResult both forward here.
     */
    public static void startActivityForResultSlideIn(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * The receiving activity has to read the value with getIntExtra under the same extraKey.
     */
    public static void startActivityWithExtraInt(Context context, Class<?> targetActivity, String extraKey, int extraValue) {
        final WeakReference<Context> weakContext = new WeakReference<>(context);
        Context safeContext = weakContext.get();
        Intent intent = new Intent(safeContext, targetActivity);
        intent.putExtra(extraKey, extraValue);
        safeContext.startActivity(intent);
    }

    /**
     * Only queues removals; nothing changes until the caller commits the transaction, and an empty
     * list leaves it unchanged.
     */
    public static void removeFragments(androidx.fragment.app.FragmentTransaction transaction, List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
    }

    /**
     * DrawerLeftActivity receives the int under the key "position" and must read it under that
     * same key.
     */
    public static void startDrawerLeftActivity(Context context, int position) {
        final WeakReference<Context> weakContext = new WeakReference<>(context);
        Context safeContext = weakContext.get();
        Intent intent = new Intent(safeContext, DrawerLeftActivity.class);
        intent.putExtra("position", position);
        safeContext.startActivity(intent);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * These thin overloads add no logic, so their animation and null handling are exactly those of
     * the helper each one calls.
     */
    public static void start(Intent intent, Activity activity) {
        startIntentSlideIn(intent, activity);
    }

    public static void start(Intent intent, Activity activity, View sharedView, String transitionName) {
        startIntentSlideInShared(intent, activity, sharedView, transitionName);
    }

    public static void startActivity(Intent intent, Activity activity) {
        startIntentSlideIn(intent, activity);
    }

    public static void startActivity(Activity activity, Class<?> targetActivity) {
        startActivitySlideIn(activity, targetActivity);
    }

    public static void startIntent(Intent intent, Activity activity) {
        startIntentSlideIn(intent, activity);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        startActivityForResultSlideIn(activity, intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        startActivityForResultSlideIn(activity, intent, requestCode);
    }

    /**
     * Finishes the activity with the same slide the screens use when they close themselves.
     */
    public static void goBack(Activity activity) {
        if (activity == null) {
            return;
        }
        // finish comes first, then the override, so the slide pair replaces the default closing
        // animation.
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Sets the layout as content view only when the activity has none yet, so a call right after
     * setContentView does not inflate it a second time.
     */
    public static void applyLayout(Activity activity, int layoutId) {
        if (activity == null) {
            return;
        }
        // android.R.id.content is the frame that holds the content view; no children means
        // setContentView has not run yet.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A missing frame is also treated as empty, so the layout is set in that case as well.
        if (content == null || content.getChildCount() == 0) {
            activity.setContentView(layoutId);
        }
    }
}
