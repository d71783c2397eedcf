// Stand-in for the app's backend server: an error answer with its status code and JSON body.
package backend;

import com.google.gson.JsonObject;

public class HttpError extends Exception {

    private final int mCode;
    private final JsonObject mBody;

    public HttpError(int code, JsonObject body) {
        super("HTTP " + code);
        mCode = code;
        mBody = body;
    }

    public int getCode() {
        return mCode;
    }

    public JsonObject getBody() {
        return mBody;
    }
}
