/*
 * Every path falls through here: route gives null, so MzServer tries the next area.
 */
package stubs.server;

import java.util.Map;

/** Server stand-in: invoices and goods (JOBS.md §8). */
public class InvoiceRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    InvoiceRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
