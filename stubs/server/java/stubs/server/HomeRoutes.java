/*
 * Every path falls through here: route gives null, so MzServer tries the next area.
 */
package stubs.server;

import java.util.Map;

/** Server stand-in: the home screen's card loads (JOBS.md §10). */
public class HomeRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    HomeRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
