package stubs.server;

import java.util.Map;

/** Server stand-in: people joining and leaving (JOBS.md §3). */
public class StaffRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    StaffRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
