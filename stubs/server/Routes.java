package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The endpoints of the stand-in back end (see StandInServer). Each module adds its own
 * register method here, called from registerAll, with paths as in its Retrofit interface
 * (e.g. "cart/add_to_cart"), answering from the DataStore.
 */
final class Routes {
    private Routes() {
    }

    static void registerAll(StandInServer server) {
        registerSystem(server);
    }

    /** health and echo: the server is up; what is posted to echo is kept and listed */
    static void registerSystem(StandInServer server) {
        server.route("GET", "/health", call -> {
            JsonElement health = call.store.get("health");
            return health != null ? health : new JsonObject();
        });
        server.route("GET", "/echo", call -> call.store.list("echo"));
        server.route("*", "/echo", call -> {
            JsonObject echo = new JsonObject();
            echo.addProperty("method", call.method);
            echo.addProperty("path", call.path);
            echo.add("query", new Gson().toJsonTree(call.query));
            echo.add("body", call.body);
            return call.store.add("echo", echo);
        });
    }
}
