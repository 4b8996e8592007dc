package stubs.server;

import java.util.Map;

/** Server stand-in: salary tax declaration, payment and deferral (JOBS.md §4). */
public class SalaryTaxRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    SalaryTaxRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
