// Stand-in for the app's backend server: what a handler reads from a request.
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Request {

    private final Map<String, String> mPath;
    private final Map<String, List<String>> mQuery;
    private final JsonObject mBody;
    private final JsonObject mSession;

    Request(Map<String, String> path, Map<String, List<String>> query, JsonObject body, JsonObject session) {
        mPath = path;
        mQuery = query;
        mBody = body;
        mSession = session;
    }

    public String path(String name) {
        return mPath.get(name);
    }

    /** The first value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = queries(name);
        return values.isEmpty() ? null : values.get(0);
    }

    public List<String> queries(String name) {
        return mQuery.containsKey(name) ? mQuery.get(name) : Collections.<String>emptyList();
    }

    public JsonObject body() {
        return mBody;
    }

    public String field(String name) {
        return Backend.str(mBody, name);
    }

    /** The "sessions" record of the Authorization token, or null. */
    public JsonObject session() {
        return mSession;
    }
}
