package stubs.server;

import java.util.Map;

/** Server stand-in: attendance settings: rules, groups, shifts, places (JOBS.md §7). */
public class AttendanceSettingsRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    AttendanceSettingsRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
