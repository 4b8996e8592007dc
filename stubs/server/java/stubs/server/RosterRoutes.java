package stubs.server;

import java.util.Map;

/** Server stand-in: the roster and departments (JOBS.md §3). */
public class RosterRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    RosterRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
