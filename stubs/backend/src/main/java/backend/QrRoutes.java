// Stand-in for the app's backend server: QR code checks.
package backend;

import com.google.gson.JsonObject;

class QrRoutes {

    static void register(Backend b) {
        b.route("POST", "/qrcodes/check", req -> {
            JsonObject qr = unused(b, req.field("qrCode"));
            JsonObject commerce = b.find("commerces", "id", Backend.str(qr, "commerceId"));
            return Backend.json("commerce",
                    commerce == null ? null : CommerceRoutes.view(b, commerce, req.field("customerId")),
                    "amount", qr.get("amount"), "payments", qr.get("payments"), "points", qr.get("points"),
                    "meta", qr.get("meta"));
        });
    }

    /** The "qrcodes" record whose code is the scanned text: 404 when unknown, 412 when used. */
    static JsonObject unused(Backend b, String code) throws HttpError {
        JsonObject qr = b.find("qrcodes", "code", code);
        if (qr == null) {
            throw new HttpError(404, null);
        }
        if (qr.has("used") && qr.get("used").getAsBoolean()) {
            throw new HttpError(412, null);
        }
        return qr;
    }
}
