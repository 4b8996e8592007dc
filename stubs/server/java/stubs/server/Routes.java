package stubs.server;

import java.util.Map;

/**
 * One area's paths of the server stand-in. MzServer hands each request, routed on its path alone
 * (parameters from the query and the JSON or form body; the token header), to its areas in turn.
 */
interface Routes {
    /** The reply {code, msg, data} for a path of this area, or null when the path is not its own. */
    Map<String, Object> route(String path, Map<String, String> p, String token);
}
