// Stand-in for the app's backend server: one endpoint's handler.
package backend;

public interface Route {
    Object handle(Request req) throws HttpError;
}
