package stubs.server;

import java.util.Map;

/** Server stand-in: the month's salary table (JOBS.md §4). */
public class PayrollRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    PayrollRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
