package stubs.server;

import java.util.Map;

/** Server stand-in: the bill folder (JOBS.md §5). */
public class BillFolderRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    BillFolderRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
