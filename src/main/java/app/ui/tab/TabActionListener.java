/*
 * Declares a single no-argument callback, onTabAction, for implementers to run.
 */
package app.ui.tab;

public interface TabActionListener {
    void onTabAction();
}
