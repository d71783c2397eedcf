// Stand-in for the app's backend server: points config, balances and points transactions.
package backend;

import com.google.gson.JsonObject;

class PointsRoutes {

    static void register(Backend b) {
        b.route("GET", "/points/config", req -> b.find("pointsConfigs", "commerceId", req.query("commerceId")));
        b.route("GET", "/points/balance", req -> balance(b, req.query("commerceId"), req.query("customerId")));
        b.route("POST", "/points/transactions", req -> {
            JsonObject qr = QrRoutes.unused(b, req.field("qrCode"));
            String commerceId = Backend.str(qr, "commerceId");
            JsonObject config = b.find("pointsConfigs", "commerceId", commerceId);
            if (config == null) {
                throw new HttpError(412, null);
            }
            qr.addProperty("used", true);
            int points = (int) Math.round(qr.get("amount").getAsInt() / 100.0
                    * config.get("pointsPerCurrency").getAsDouble());
            add(b, commerceId, req.field("customerId"), points);
            return b.insert("transactions", Backend.json("commerceId", commerceId,
                    "customerId", req.field("customerId"), "qrCode", req.field("qrCode"), "points", points));
        });
    }

    /** The customer's balance at the commerce; a zero balance, not stored, when there is none. */
    static JsonObject balance(Backend b, String commerceId, String customerId) {
        for (JsonObject balance : b.filter("balances", "commerceId", commerceId)) {
            if (customerId != null && customerId.equals(Backend.str(balance, "customerId"))) {
                return balance;
            }
        }
        return Backend.json("commerceId", commerceId, "customerId", customerId, "points", 0);
    }

    static void add(Backend b, String commerceId, String customerId, int points) {
        JsonObject balance = balance(b, commerceId, customerId);
        if (!b.list("balances").contains(balance)) {
            b.list("balances").add(balance);
        }
        balance.addProperty("points", balance.get("points").getAsInt() + points);
    }
}
