package stubs.server;

import java.util.Map;

/** Server stand-in: acting on one approval item (JOBS.md §6). */
public class ApprovalRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    ApprovalRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
