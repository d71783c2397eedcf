// Stand-in for the app's backend server: booking configs.
package backend;

class BookingRoutes {

    static void register(Backend b) {
        b.route("GET", "/bookings/config", req -> b.find("bookingConfigs", "commerceId", req.query("commerceId")));
    }
}
