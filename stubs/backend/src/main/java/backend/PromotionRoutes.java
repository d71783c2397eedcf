// Stand-in for the app's backend server: promotions and their redemption.
package backend;

import com.google.gson.JsonObject;

class PromotionRoutes {

    static void register(Backend b) {
        b.route("GET", "/promotions/{id}", req -> b.find("promotions", "id", req.path("id")));
        b.route("POST", "/promotions/redeem", req -> {
            JsonObject promotion = b.find("promotions", "id", req.field("promotionId"));
            if (promotion == null) {
                return null;
            }
            for (JsonObject r : b.filter("redemptions", "promotionId", req.field("promotionId"))) {
                if (req.field("customerId").equals(Backend.str(r, "customerId"))) {
                    throw new HttpError(412, null);
                }
            }
            // A reward's negative points are its cost; a promotion's positive points are a gift.
            String commerceId = Backend.str(promotion, "commerceId");
            int points = promotion.get("points").getAsInt();
            if (PointsRoutes.balance(b, commerceId, req.field("customerId")).get("points").getAsInt() + points < 0) {
                throw new HttpError(412, null);
            }
            b.insert("redemptions", req.body());
            PointsRoutes.add(b, commerceId, req.field("customerId"), points);
            return promotion;
        });
    }
}
