package stubs.server;

import java.util.Map;

/** Server stand-in: paying approved items (JOBS.md §6). */
public class PaymentRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    PaymentRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
