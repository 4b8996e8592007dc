// Stand-in for Matisse's com.zhihu.matisse.Matisse (Matisse is served by no registry reachable
// here): from(activity).choose(types)…forResult(code) lets the user pick images, through
// Android's own picker opened by ui.MatisseActivity; obtainPathResult reads the picked files'
// paths from the result Intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** Paths of the picked files, in the order picked; empty when nothing came back. */
    public static List<String> obtainPathResult(Intent data) {
        // Null data or a missing extra gives an empty list here; Matisse returns the extra, null
        // included.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }

    Activity getActivity() {
        return activity;
    }
}
