package stubs.server;

import java.util.Map;

/** Server stand-in: the pay server: goods, orders and the company's account (JOBS.md §9). */
public class PurchaseRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    PurchaseRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
