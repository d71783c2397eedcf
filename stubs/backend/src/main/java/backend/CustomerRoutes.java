// Stand-in for the app's backend server: customers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CustomerRoutes {

    static void register(Backend b) {
        b.route("GET", "/customers", req -> b.find("customers", "userId", req.query("userId")));
        b.route("POST", "/customers", req -> {
            JsonObject customer = req.body();
            customer.remove("id");
            if (req.field("userId") == null && req.session() != null) {
                customer.add("userId", req.session().get("userId"));
            }
            return b.insert("customers", customer);
        });
        b.route("PUT", "/customers/{id}", req -> {
            JsonObject customer = b.find("customers", "id", req.path("id"));
            if (customer != null) {
                for (Map.Entry<String, JsonElement> e : req.body().entrySet()) {
                    if (!e.getKey().equals("id")) {
                        customer.add(e.getKey(), e.getValue());
                    }
                }
            }
            return customer;
        });
    }
}
