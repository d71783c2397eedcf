// Stand-in for the app's backend server: surveys, stored as sent.
package backend;

class SurveyRoutes {

    static void register(Backend b) {
        b.route("POST", "/surveys", req -> b.insert("surveys", req.body()));
    }
}
