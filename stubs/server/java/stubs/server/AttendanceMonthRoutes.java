package stubs.server;

import java.util.Map;

/** Server stand-in: the month's attendance and its approval (JOBS.md §7). */
public class AttendanceMonthRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    AttendanceMonthRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
