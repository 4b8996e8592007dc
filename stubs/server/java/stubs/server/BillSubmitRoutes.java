package stubs.server;

import java.util.Map;

/** Server stand-in: submitting bills for approval (JOBS.md §5). */
public class BillSubmitRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    BillSubmitRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
