package stubs.server;

import java.util.Map;

/** Server stand-in: company details and the user's profile (JOBS.md §2, §10). */
public class CompanyRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    CompanyRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
