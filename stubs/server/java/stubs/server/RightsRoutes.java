package stubs.server;

import java.util.Map;

/** Server stand-in: module permissions and the administrator role (JOBS.md §3). */
public class RightsRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    RightsRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
