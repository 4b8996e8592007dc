package stubs.server;

import java.util.Map;

/** Server stand-in: bill capture and upload (JOBS.md §5). */
public class BillRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    BillRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
