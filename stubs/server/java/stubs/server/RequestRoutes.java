package stubs.server;

import java.util.Map;

/** Server stand-in: attendance, leave, trip, document and purchase requests (JOBS.md §7). */
public class RequestRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    RequestRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
