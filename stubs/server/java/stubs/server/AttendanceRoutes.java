package stubs.server;

import java.util.Map;

/** Server stand-in: the attendance home and clocking in (JOBS.md §7). */
public class AttendanceRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    AttendanceRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
