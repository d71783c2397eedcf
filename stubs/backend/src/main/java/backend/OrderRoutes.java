// Stand-in for the app's backend server: order config, product catalogue and orders.
package backend;

class OrderRoutes {

    static void register(Backend b) {
        b.route("GET", "/orders/config", req -> b.find("orderConfigs", "commerceId", req.query("commerceId")));
        b.route("POST", "/orders", req -> {
            req.body().remove("id");
            return b.insert("orders", req.body());
        });
        b.route("GET", "/products/categories", req -> b.filter("categories", "commerceId", req.query("commerceId")));
        b.route("GET", "/products", req -> b.filter("products", "categoryId", req.query("categoryId")));
    }
}
