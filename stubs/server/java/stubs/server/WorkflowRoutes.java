package stubs.server;

import java.util.Map;

/** Server stand-in: the message and approval feeds (JOBS.md §6). */
public class WorkflowRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    WorkflowRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
