package stubs.server;

import java.util.Map;

/** Server stand-in: ledgers, assets, company bills and vouchers, e-filing (JOBS.md §8). */
public class LedgerRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    LedgerRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
