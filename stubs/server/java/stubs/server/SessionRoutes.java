package stubs.server;

import java.util.Map;

/** Server stand-in: what is left of the start path: company switch, token refresh, push id (JOBS.md §1). */
public class SessionRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    SessionRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
