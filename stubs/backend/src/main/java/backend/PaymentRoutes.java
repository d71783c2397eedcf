// Stand-in for the app's backend server: payment config, payments, kliks earned and the hosted payment page.
package backend;

import com.google.gson.JsonObject;

class PaymentRoutes {

    static void register(Backend b) {
        b.route("GET", "/payments/config", req -> b.find("paymentConfigs", "commerceId", req.query("commerceId")));
        b.route("POST", "/payments", req -> {
            req.body().remove("id");
            JsonObject payment = b.insert("payments", req.body());
            payment.addProperty("status", "PENDING");
            payment.addProperty("hppUrl", b.url() + "pay/" + Backend.str(payment, "id"));
            // Kliks earned at the commerce's rate; the balance gains them and loses the kliks used.
            String commerceId = Backend.str(payment, "commerceId");
            JsonObject config = b.find("pointsConfigs", "commerceId", commerceId);
            int kliks = config == null ? 0 : (int) Math.round(payment.get("amount").getAsInt() / 100.0
                    * config.get("pointsPerCurrency").getAsDouble());
            payment.addProperty("earnedKliks", kliks);
            PointsRoutes.add(b, commerceId, Backend.str(payment, "customerId"), kliks - payment.get("kliks").getAsInt());
            return payment;
        });
        b.route("GET", "/payments/{id}", req -> b.find("payments", "id", req.path("id")));
        // The payment page never takes a payment: it only shows what is asked.
        b.route("GET", "/pay/{id}", req -> {
            JsonObject payment = b.find("payments", "id", req.path("id"));
            if (payment == null) {
                return null;
            }
            String amount = String.format("%.2f %s", payment.get("amount").getAsInt() / 100.0,
                    Backend.str(payment, "currency"));
            return "<html><body><h1>Payment</h1><p>Amount: " + amount + "</p><p>Status: "
                    + Backend.str(payment, "status") + "</p></body></html>";
        });
    }
}
