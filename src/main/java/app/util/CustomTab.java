/*
 * Empty subclass of TabLayout.Tab that adds no members.
 */
package app.util;

import com.google.android.material.tabs.TabLayout;

public class CustomTab extends TabLayout.Tab {
}
