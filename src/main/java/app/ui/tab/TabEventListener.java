/*
 * Declares a single no-argument callback, onTabEvent, for implementers to handle.
 */
package app.ui.tab;

// ==================== listener ====================
public interface TabEventListener {
    void onTabEvent();
}
