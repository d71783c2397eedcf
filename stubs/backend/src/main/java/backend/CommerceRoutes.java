// Stand-in for the app's backend server: franchises and commerces.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CommerceRoutes {

    static void register(Backend b) {
        b.route("GET", "/franchises/{id}", req -> {
            JsonObject franchise = b.find("franchises", "id", req.path("id"));
            return franchise == null ? null
                    : Backend.json("name", franchise.get("name"), "doubleLopd", franchise.get("doubleLopd"));
        });
        b.route("GET", "/commerces/search", req -> {
            String query = req.query("query").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.list("commerces")) {
                JsonObject commerce = e.getAsJsonObject();
                if (contains(commerce, "name", query) || contains(commerce, "shortDescription", query)) {
                    JsonObject full = view(b, commerce, req.query("customerId"));
                    JsonObject reduced = Backend.json("id", full.get("id"));
                    for (String field : req.queries("fields")) {
                        if (full.has(field)) {
                            reduced.add(field, full.get(field));
                        }
                    }
                    found.add(reduced);
                }
            }
            return found;
        });
        b.route("GET", "/commerces", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject commerce : b.filter("commerces", "franchiseId", req.query("franchiseId"))) {
                found.add(view(b, commerce, req.query("customerId")));
            }
            if (req.query("latitude") != null && req.query("longitude") != null) {
                double lat = Double.parseDouble(req.query("latitude"));
                double lng = Double.parseDouble(req.query("longitude"));
                found.sort(Comparator.comparingDouble(c -> distance(c, lat, lng)));
            }
            return found;
        });
        b.route("GET", "/commerces/{id}", req -> {
            JsonObject commerce = b.find("commerces", "id", req.path("id"));
            return commerce == null ? null : view(b, commerce, req.query("customerId"));
        });
        b.route("POST", "/commerces/{id}/favorite", req -> {
            JsonObject commerce = b.find("commerces", "id", req.path("id"));
            if (commerce == null) {
                return null;
            }
            JsonObject favorite = favorite(b, req.path("id"), req.query("customerId"));
            if (favorite != null) {
                b.list("favorites").remove(favorite);
            } else {
                b.insert("favorites", Backend.json("commerceId", req.path("id"), "customerId", req.query("customerId")));
            }
            return view(b, commerce, req.query("customerId"));
        });
    }

    /** The customer's "favorites" record of the commerce, or null. */
    private static JsonObject favorite(Backend b, String commerceId, String customerId) {
        for (JsonObject favorite : b.filter("favorites", "commerceId", commerceId)) {
            if (customerId != null && customerId.equals(Backend.str(favorite, "customerId"))) {
                return favorite;
            }
        }
        return null;
    }

    /**
     * A copy of the commerce with the customer's points there and its promotions and rewards
     * (the "promotions" records of type PROMOTION and REWARD), and whether it is a favourite.
     */
    static JsonObject view(Backend b, JsonObject commerce, String customerId) {
        JsonObject view = commerce.deepCopy();
        String id = Backend.str(commerce, "id");
        view.add("points", PointsRoutes.balance(b, id, customerId).get("points"));
        view.addProperty("favorite", favorite(b, id, customerId) != null);
        List<JsonObject> promotions = new ArrayList<>();
        List<JsonObject> rewards = new ArrayList<>();
        for (JsonObject promotion : b.filter("promotions", "commerceId", id)) {
            String type = Backend.str(promotion, "type");
            if ("PROMOTION".equals(type)) {
                promotions.add(promotion);
            } else if ("REWARD".equals(type)) {
                rewards.add(promotion);
            }
        }
        view.add("promotions", Backend.GSON.toJsonTree(promotions));
        view.add("rewards", Backend.GSON.toJsonTree(rewards));
        return view;
    }

    private static boolean contains(JsonObject commerce, String field, String query) {
        String value = Backend.str(commerce, field);
        return value != null && value.toLowerCase().contains(query);
    }

    /** Kilometres from the commerce's location; commerces without one come last. */
    private static double distance(JsonObject commerce, double lat, double lng) {
        JsonObject location = commerce.getAsJsonObject("location");
        if (location == null) {
            return Double.MAX_VALUE;
        }
        double lat2 = Math.toRadians(location.get("latitude").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(location.get("longitude").getAsDouble() - lng);
        double x = dLng * Math.cos((lat1 + lat2) / 2);
        return 6371 * Math.sqrt(x * x + (lat2 - lat1) * (lat2 - lat1));
    }
}
