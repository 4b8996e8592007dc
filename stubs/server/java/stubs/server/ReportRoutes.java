package stubs.server;

import java.util.Map;

/** Server stand-in: the finance hub and reports (JOBS.md §8). */
public class ReportRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    ReportRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
