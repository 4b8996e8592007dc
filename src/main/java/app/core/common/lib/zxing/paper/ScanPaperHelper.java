/*
 * Stores the history as one JSON array under a single preference key. Every public call reloads
 * the whole list from preferences, changes it and writes it all back. New scans go to index 0, and
 * a repeated text replaces its older entry, so the list stays newest first.
 */
package app.core.common.lib.zxing.paper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan history, newest first, kept in the "scan_history" preferences as JSON. {@link #start()}
 * trims it to the last {@link #MAX_ITEMS} entries; {@link #getPaper(int)} rebuilds one entry.
 */
public final class ScanPaperHelper {

    private static final String PREFS = "scan_history";
    private static final String KEY = "items";
    /**
     * Both start and addPaper cap the stored list at this many entries by keeping the first
     * (newest) ones.
     */
    private static final int MAX_ITEMS = 50;

    private final Context context;

    public ScanPaperHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class Paper {
        public String text;
        public String format;
        public long timestamp;

        /**
         * Rebuilds a ZXing Result with no raw bytes and no result points; BarcodeFormat.valueOf
         * throws for a null or unknown format name.
         */
        public Result getResult() {
            return new Result(text, null, null, BarcodeFormat.valueOf(format), timestamp);
        }
    }

    public void start() {
        List<Paper> papers = load();
        if (papers.size() > MAX_ITEMS) {
            // subList is only a view of the loaded list, so it is copied before Gson serialises
            // it.
            save(new ArrayList<>(papers.subList(0, MAX_ITEMS)));
        }
    }

    /**
     * Reads preferences again on each call; a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public Paper getPaper(int position) {
        return load().get(position);
    }

    public void addPaper(Result result) {
        Paper paper = new Paper();
        paper.text = result.getText();
        paper.format = result.getBarcodeFormat().name();
        paper.timestamp = result.getTimestamp();
        List<Paper> papers = load();
        // The same text scanned again moves to the top instead of being listed twice.
        for (int i = papers.size() - 1; i >= 0; i--) {
            // An entry whose text is null is never treated as a duplicate, so null-text scans pile
            // up until the cap trims them.
            if (paper.text != null && paper.text.equals(papers.get(i).text)) {
                papers.remove(i);
            }
        }
        // Example: history [B, A], scan A again; the loop removes the old A, leaving [B], and this
        // insert gives [A, B].
        papers.add(0, paper);
        save(papers.size() > MAX_ITEMS ? new ArrayList<>(papers.subList(0, MAX_ITEMS)) : papers);
    }

    private List<Paper> load() {
        String json = prefs().getString(KEY, null);
        // A missing key gives null, and a stored JSON "null" also parses to null; both become an
        // empty list.
        List<Paper> papers = json == null ? null
                : new Gson().<List<Paper>>fromJson(json, new TypeToken<List<Paper>>() { }.getType());
        return papers == null ? new ArrayList<Paper>() : papers;
    }

    private void save(List<Paper> papers) {
        // apply writes asynchronously, but a load right after still sees the new value in the
        // in-memory preferences.
        prefs().edit().putString(KEY, new Gson().toJson(papers)).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
