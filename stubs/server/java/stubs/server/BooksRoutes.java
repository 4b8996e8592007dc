package stubs.server;

import java.util.Map;

/** Server stand-in: setting up the books (JOBS.md §8). */
public class BooksRoutes implements Routes {
    final MzServer server;
    final MzStore store;

    BooksRoutes(MzServer server) {
        this.server = server;
        this.store = server.store();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p, String token) {
        return null;
    }
}
