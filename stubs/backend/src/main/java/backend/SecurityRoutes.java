// Stand-in for the app's backend server: registration, logins, token refresh and reminders.
package backend;

import com.google.gson.JsonObject;

class SecurityRoutes {

    static void register(Backend b) {
        b.route("POST", "/security/register", req -> {
            JsonObject user = b.find("users", "email", req.field("username"));
            if (user != null) {
                JsonObject franchise = b.find("franchises", "id", Backend.str(user, "lastLoginFranchiseId"));
                throw new HttpError(412, Backend.json("lastLoginFranchiseName",
                        franchise == null ? "" : Backend.str(franchise, "name")));
            }
            user = b.insert("users", Backend.json("email", req.field("username"),
                    "password", req.field("password")));
            return open(b, user);
        });
        b.route("POST", "/security/login", req -> {
            JsonObject user = b.find("users", "email", req.field("username"));
            String password = req.field("password");
            if (user == null || password == null || !password.equals(Backend.str(user, "password"))) {
                throw new HttpError(401, null);
            }
            return open(b, user);
        });
        b.route("POST", "/security/facebook", req -> {
            JsonObject user = b.find("users", "facebookToken", req.field("token"));
            if (user == null) {
                user = b.insert("users", Backend.json("facebookToken", req.field("token")));
                // A Facebook sign-up gets its customer at once: the app has no profile step for it.
                b.insert("customers", Backend.json("userId", Backend.str(user, "id")));
            }
            return open(b, user);
        });
        b.route("POST", "/security/refresh", req -> {
            if (req.session() == null) {
                throw new HttpError(401, null);
            }
            req.session().addProperty("token", b.newToken());
            return Backend.json("id", Backend.str(req.session(), "userId"),
                    "token", Backend.str(req.session(), "token"));
        });
        b.route("POST", "/security/reminder", req ->
                b.find("users", "email", req.field("email")) == null ? null : new JsonObject());
    }

    /** A new session for the user: {id: userId, token}. */
    private static JsonObject open(Backend b, JsonObject user) {
        JsonObject session = Backend.json("token", b.newToken(), "userId", Backend.str(user, "id"));
        b.list("sessions").add(session);
        return Backend.json("id", session.get("userId"), "token", session.get("token"));
    }
}
