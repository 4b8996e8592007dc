package stubs.server;

import java.util.Map;

/** Server stand-in: one employee's pay, deductions and profile (JOBS.md §4). */
public class EmployeePayRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    EmployeePayRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
